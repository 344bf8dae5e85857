package app.fruit.scene;

import app.game.BoardLogic;

import app.tutorial.LevelScreen;

import app.screen.AssetFactory;

import assets.Atlas;

import config.FruitType;
import config.GameConfig;

import n2.k_2;

import audio.SoundPlayer;

import q2.e_2;

import r2.a_2;

import s2.d_2;
import s2.g_2;

import effect.EffectCallback;

/**************************************************************************
 * The Class FruitActor.
 **************************************************************************/
public class FruitActor extends e_2 {

  ////////////////////////////////////////////////////////////////////////////////
  /// ATTRIBUTES
  ////////////////////////////////////////////////////////////////////////////////

  /** The fruit name. */
  public String fruitName;

  public FruitType type;

  /** The fruit image. */
  public d_2 fruitImage, leftHalf, rightHalf, flare;

  public d_2 act;

  public d_2 juiceBottom, juiceLeft, juiceRight;

  /** some extras */
  public d_2 ice, clockIcon;

  /** The some labels */
  public g_2 scoreLabel;

  /** The fruit group. */
  public e_2 fruitGroup;

  /** The parent group. */
  public e_2 parentGroup;

  /** some logic fields */
  public boolean busy = false;

  public boolean waiting = true;

  public float burstCharge = 0.0f;

  ////////////////////////////////////////////////////////////////////////////////
  /// CONSTRUCTORS
  ////////////////////////////////////////////////////////////////////////////////

  /**
   * Instantiates a new fruit.
   */
  public FruitActor(String fruitName, FruitType type, e_2 group) {
    // fruitName and type must be set before the create methods run, since they read both.
    // fruitImage must exist before the ice and flare are placed against it.
    this.parentGroup = group;

    this.fruitName = fruitName;
    this.type = type;

    // define main fruit
    fruitImage = AssetFactory.createImage(Atlas.sprites, fruitName);
    S0(fruitImage.o0(), fruitImage.f0());
    L0(1);
    c1(fruitImage);

    // define score label
    createScoreLabel();

    // define fruit type
    if (isPlainFruit(type)) {
      createSplitHalves();
      createIceCube();
    } else {
      createFlareAndJuice();
    }
  }

  private void hideFruitAndFlareForLeftSlide() {
    fruitImage.V0(false);
    flare.V0(false);
  }

  private void resetJuiceTopAlpha() {
    act.N().d = 1.0f;
  }

  private void hideFruitAndFlareForBottomSlide() {
    fruitImage.V0(false);
    flare.V0(false);
  }

  private void resetJuiceBottomAlpha() {
    juiceBottom.N().d = 1.0f;
  }

  private void hideFruitAndFlareForLeftJuice() {
    fruitImage.V0(false);
    flare.V0(false);
  }

  private void resetJuiceLeftAlpha() {
    juiceLeft.N().d = 1.0f;
  }

  private void hideFruitAndFlareForRightJuice() {
    fruitImage.V0(false);
    flare.V0(false);
  }

  private void resetJuiceRightAlpha() {
    juiceRight.N().d = 1.0f;
  }

  /**
   * This undoes the V0(false) calls made by the hide steps, so the fruit and flare come back after
   * the drops finish.
   */
  private void finishJuiceSplashReset() {
    busy = false;

    act.P0(0.0f);
    juiceBottom.P0(0.0f);
    juiceLeft.P0(0.0f);
    juiceRight.P0(0.0f);
    act.D0();
    juiceBottom.D0();
    juiceLeft.D0();
    juiceRight.D0();
    fruitImage.V0(true);
    flare.V0(true);
    D0();
  }

  private void hideFruitAndFlareAfterTopSlide() {
    fruitImage.V0(false);
    flare.V0(false);
  }

  private void resetJuiceTopAfterSlide() {
    act.N().d = 1.0f;
  }

  private void hideFruitAndFlareAfterBottomSlide() {
    fruitImage.V0(false);
    flare.V0(false);
  }

  private void resetJuiceBottomAfterSlide() {
    juiceBottom.N().d = 1.0f;
  }

  private void finishFruitSlide() {
    busy = false;
    fruitImage.V0(true);
    flare.V0(true);
    D0();
  }

  private void launchClockIcon() {
    clockIcon.D0();
    clockIcon.z0(0.0f, 100.0f);
    clockIcon.N().d = 1.0f;
  }

  private void launchScoreLabel() {
    updateScoreText();
    scoreLabel.D0();
    scoreLabel.z0(0.0f, 100.0f);
    scoreLabel.N().d = 1.0f;
  }

  private void armBurst() {
    burstCharge = 1.0f;
  }

  private void explodeIce(EffectCallback callback) {
    SoundPlayer.play("ice_explode", 1.0f);
    c1(fruitGroup);
    breakFruit(true);
    hideIceCube();
    // With a null callback the fruit still breaks, but no glass_juice sound plays and nothing is
    // spawned. The spawn point is this actor's p0() plus half its o0(), and r0() plus half its
    // f0().
    if (callback != null) {
      SoundPlayer.play("glass_juice", 1.0f);
      callback.playAt(p0() + o0() / 2.0f, r0() + f0() / 2.0f, 1.0f);
    }
  }

  private void resetFruitAfterBounce() {
    busy = false;
    fruitImage.V0(true);
    flare.V0(true);
    D0();
  }

  /**
   * The z0 amounts here are the negated sums of the f amounts in splitFruitVariantA. The left half
   * gets (0,-7)+(-25,0)+(0,70) = (-25,63), cancelled by (25,7)+(0,-70). The right half gets
   * (25,63), cancelled by (-25,7)+(0,-70). Change both methods together.
   */
  private void runFirstSplitEnd() {
    leftHalf.z0(25.0f, 7.0f);
    leftHalf.z0(0.0f, -70.0f);
    leftHalf.P0(0.0f);
    leftHalf.N().d = 1.0f;
    rightHalf.z0(-25.0f, 7.0f);
    rightHalf.z0(0.0f, -70.0f);
    rightHalf.P0(0.0f);
    rightHalf.N().d = 1.0f;
    fruitImage.V0(true);
    busy = false;
    fruitGroup.D0();
    D0();
  }

  /**
   * These cancel the f sums of splitFruitVariantB. Left: (50,-40)+(50,150) = (100,110), cancelled
   * by (-100,-110). Right: (-20,-10)+(-90,80) = (-110,70), cancelled by (110,-70).
   */
  private void runSecondSplitEnd() {
    leftHalf.z0(-100.0f, -110.0f);
    leftHalf.P0(0.0f);
    leftHalf.N().d = 1.0f;
    rightHalf.z0(110.0f, -70.0f);
    rightHalf.P0(0.0f);
    rightHalf.N().d = 1.0f;
    fruitImage.V0(true);
    busy = false;
    fruitGroup.D0();
    D0();
  }

  /**
   * These cancel the f sums of splitFruitVariantC. Left: (15,-10)+(30,100) = (45,90). Right:
   * (-15,-10)+(-30,100) = (-45,90).
   */
  private void runThirdSplitEnd() {
    leftHalf.z0(-45.0f, -90.0f);
    leftHalf.P0(0.0f);
    leftHalf.N().d = 1.0f;
    rightHalf.z0(45.0f, -90.0f);
    rightHalf.P0(0.0f);
    rightHalf.N().d = 1.0f;
    fruitImage.V0(true);
    busy = false;
    fruitGroup.D0();
    D0();
  }

  /**
   * These cancel the f sums of splitFruitVariantD. Left: (80,100). Right: (-30,-18)+(-100,150) =
   * (-130,132).
   */
  private void runFourthSplitEnd() {
    leftHalf.z0(-80.0f, -100.0f);
    leftHalf.P0(0.0f);
    leftHalf.N().d = 1.0f;
    rightHalf.z0(130.0f, -132.0f);
    rightHalf.P0(0.0f);
    rightHalf.N().d = 1.0f;
    fruitImage.V0(true);
    busy = false;
    fruitGroup.D0();
    D0();
  }

  private void hideFruitAndFlareForTopJuice() {
    fruitImage.V0(false);
    flare.V0(false);
  }

  private void resetJuiceTopDrop() {
    juiceLeft.N().d = 1.0f;
  }

  private void hideFruitAndFlareForBottomJuice() {
    fruitImage.V0(false);
    flare.V0(false);
  }

  private void resetJuiceBottomDrop() {
    juiceRight.N().d = 1.0f;
  }

  ////////////////////////////////////////////////////////////////////////////////
  /// OVERRIDES
  ////////////////////////////////////////////////////////////////////////////////

  @Override
  public void Q(float delta) {
    super.Q(delta);

    // burstCharge works as a one-shot flag. It is cleared before the sequence is queued and set
    // back to 1 only by armBurst at the end, so at most one sequence is pending. The sequence then
    // repeats for as long as waiting stays false. The four amounts 10, -20, 20 and -10 sum to
    // zero.
    if (!waiting && burstCharge > 0) {
      burstCharge = 0.0f;
      L0(1);
      R(a_2.v(
        a_2.l(10, 0.15f, n2.d_2.j),
        a_2.l(-20, 0.15f, n2.d_2.j),
        a_2.l(20, 0.15f, n2.d_2.j),
        a_2.l(-10, 0.15f, n2.d_2.j),
        a_2.d(0.75f),
        a_2.n(this::armBurst)
      ));
    }
  }

  public void fallTo(k_2 pos, float delay) {
    R(a_2.s(
      a_2.f(0f, -2f, 0.1f, n2.d_2.a),
      a_2.g(pos.l, pos.m, delay, n2.d_2.a),
      a_2.n(this::pulseFruit)
    ));
  }

  /** Reset all state so the actor can be reused. */
  public void resetFruit() {
    // reset main fruit
    busy = false;
    waiting = true;
    // fruitImage and scoreLabel are always built by the constructor. The others exist only for
    // some types: clockIcon for clock, ice and halves for plain fruit, and the four juice parts
    // for glass_fruit. Hence the null checks below.
    fruitImage.W();
    fruitImage.N().d = 1.0f;
    fruitImage.V0(true);

    // time
    if (clockIcon != null) {
      clockIcon.W();
      clockIcon.N().d = 1.0f;
      clockIcon.D0();
    }

    // ice
    if (ice != null) {
      ice.W();
      hideIceCube();
    }

    // flare
    if (flare != null) {
      flare.V0(true);
    }

    // juice
    if (act != null && juiceBottom != null && juiceLeft != null
      && juiceRight != null) {
      act.P0(0.0f);
      juiceBottom.P0(0.0f);
      juiceLeft.P0(0.0f);
      juiceRight.P0(0.0f);
      act.W();
      juiceBottom.W();
      juiceLeft.W();
      juiceRight.W();
      act.D0();
      juiceBottom.D0();
      juiceLeft.D0();
      juiceRight.D0();
    }

    // reset fruit halves
    if (fruitGroup != null) {
      // leftHalf and rightHalf are created together with fruitGroup in createSplitHalves, so a
      // non-null fruitGroup implies both.
      leftHalf.W();
      rightHalf.W();
      leftHalf.P0(0.0f);
      rightHalf.P0(0.0f);
      leftHalf.N().d = 1.0f;
      rightHalf.N().d = 1.0f;
      arrangeFruitHalves();
      fruitGroup.D0();
    }

    // reset score label
    scoreLabel.W();
    scoreLabel.N().d = 1.0f;
    scoreLabel.D0();
    // This restores any text that showScoreValue replaced.
    updateScoreText();

    W();
    P0(0.0f);
    Q0(1.0f);
    D0();
  }

  /** Shows the fruit again and hides the ice cube. */
  public final void hideIceCube() {
    // ice exists only for plain fruit, so this must not be called for other types.
    fruitImage.N().d = 1.0f;
    ice.N().d = 0.0f;
    ice.D0();
  }

  /** Update score text */
  public final void updateScoreText() {
    // walnut matches none of these branches, so its label text is left unchanged.
    if (isPlainFruit(type)) {
      scoreLabel.k1("+" + GameConfig.scoreFruit);
    } else {
      if (type == FruitType.glass_fruit) {
        scoreLabel.k1("+" + GameConfig.scoreGlassFruit);
      } else if (type == FruitType.jam) {
        scoreLabel.k1("+" + GameConfig.scoreJam);
      } else if (type == FruitType.clock) {
        scoreLabel.k1("+" + GameConfig.scoreClock);
      }
    }
  }

  /** Play a random split animation */
  public final void playRandomSplash() {
    // Math.random() is below 1, so the rounded value is 0 to 3 and the index is 1 to 4. The odds
    // are uneven: 1 and 4 each come up 1/6 of the time, 2 and 3 each 1/3. The default branch is
    // never reached.
    int animIndex = (int) Math.round(Math.random() * 3.0d) + 1;

    switch (animIndex) {
      case 1:
        splitFruitVariantA();
        break;

      case 2:
        splitFruitVariantB();
        break;

      case 3:
        splitFruitVariantC();
        break;

      case 4:
        splitFruitVariantD();
        break;

      default:
        break;
    }
  }

  /** Arrange the fruit halves. */
  public final void arrangeFruitHalves() {
    switch (fruitName) {
      case "item_apple":
        leftHalf.N0(-3f, -10f);
        rightHalf.N0(0, 7f);
        break;

      case "item_strawberry":
        leftHalf.N0(0f, -17f);
        rightHalf.N0(-2f, 7f);
        break;

      case "item_grape":
        leftHalf.N0(-10f, 0f);
        rightHalf.N0(5f, 40f);
        break;

      case "item_banana":
        leftHalf.N0(42f, -3f);
        rightHalf.N0(0f, 20f);
        break;

      case "item_kiwi":
        rightHalf.Z0(1000); // move the right half to the front
        rightHalf.N0(-2f, 16f);
        leftHalf.N0(-15f, 0);
        break;

      case "item_orange":
        rightHalf.Z0(1000); // move the right half to the front
        rightHalf.N0(0f, 20f);
        leftHalf.N0(-1f, -6f);
        break;
    }
  }

  /** Set juice visible. */
  public void setJuiceVisible(boolean isGlassFruit) {

    if (isGlassFruit) {
      // set basic
      act.N().d = 0.0f;
      juiceBottom.N().d = 0.0f;
      juiceLeft.N().d = 0.0f;
      juiceRight.N().d = 0.0f;

      // show all parts
      c1(act);
      c1(juiceBottom);
      c1(juiceLeft);
      c1(juiceRight);
    } else {
      // set basic
      act.N().d = 0.0f;
      juiceBottom.N().d = 0.0f;

      // show all parts
      c1(act);
      c1(juiceBottom);
    }
  }

  /** Position all other juice drops. */
  public void positionJuiceDrops(boolean isGlassFruit) {

    // The juice parts exist only for glass_fruit, and this method reads all four. In this branch
    // act and juiceBottom sit 20 to either side on the first coordinate, and juiceLeft and
    // juiceRight sit 20 to either side on the second.
    if (isGlassFruit) {

      act.P0(180f);
      act.N0(fruitImage.p0() + fruitImage.o0() / 2.0f - act.o0() / 2.0f - 20.0f,
        fruitImage.r0() + fruitImage.f0() / 2.0f - act.f0() / 2.0f);
      juiceBottom.N0(fruitImage.p0() + fruitImage.o0() / 2.0f - act.o0() / 2.0f + 20.0f,
        fruitImage.r0() + fruitImage.f0() / 2.0f - act.f0() / 2.0f);

      juiceLeft.P0(-90f);
      juiceRight.P0(90f);

      juiceLeft.N0(fruitImage.p0() + fruitImage.o0() / 2.0f - juiceLeft.o0() / 2.0f,
        fruitImage.r0() + fruitImage.f0() / 2.0f - juiceLeft.f0() / 2.0f - 20.0f);

      juiceRight.N0(fruitImage.p0() + fruitImage.o0() / 2.0f - juiceLeft.o0() / 2.0f,
        fruitImage.r0() + fruitImage.f0() / 2.0f - juiceLeft.f0() / 2.0f + 20.0f);

    } else {

      act.P0(-90f);
      juiceBottom.P0(90f);
      act.N0(fruitImage.p0() + fruitImage.o0() / 2.0f - act.o0() / 2.0f,
        fruitImage.r0() + fruitImage.f0() / 2.0f - act.f0() / 2.0f - 20.0f);
      juiceBottom.N0(fruitImage.p0() + fruitImage.o0() / 2.0f - act.o0() / 2.0f,
        fruitImage.r0() + fruitImage.f0() / 2.0f - act.f0() / 2.0f + 20.0f);

      juiceLeft.P0(180f);
      juiceLeft.N0(fruitImage.p0() + fruitImage.o0() / 2.0f - juiceLeft.o0() / 2.0f - 20.0f,
        fruitImage.r0() + fruitImage.f0() / 2.0f - juiceLeft.f0() / 2.0f);

      juiceRight.N0(fruitImage.p0() + fruitImage.o0() / 2.0f - juiceLeft.o0() / 2.0f + 20.0f,
        fruitImage.r0() + fruitImage.f0() / 2.0f - juiceLeft.f0() / 2.0f);
    }
  }

  /** Ice melt. */
  public void playIceMelt(EffectCallback fruitActorTweener) {
    c1(ice);
    ice.R(a_2.r(
      a_2.c(1f, 1f, n2.d_2.a),
      a_2.n(() -> explodeIce(fruitActorTweener))
    ));
    fruitImage.R(a_2.c(0f, 1f, n2.d_2.a));
  }

  /** Show score label at left. */
  public void placeAbove(k_2 pos) {
    // With pos.l = 100 the first coordinate is 100 + 48 + 0.5 = 148.5. The second is fixed at -88
    // - 29 = -117.
    O0(pos.l + 96f / 2.0f + 0.5f, -88f - 29f, 1);
  }

  /** Pulse effect for pop */
  public void pulseFruit() {
    fruitImage.L0(10);
    fruitImage.R(a_2.r(
      a_2.o(0f, -0.1f, 0.15f, n2.d_2.j),
      a_2.o(0f, 0.1f, 0.15f, n2.d_2.j)
    ));
  }

  public void showScoreAtTouch(k_2 pos) {
    // Both coordinates get the same +48.5 offset. A pos of (100, 200) gives (148.5, 248.5).
    O0(pos.l + 96f / 2.0f + 0.5f, pos.m + 96f / 2.0f + 0.5f, 1);
  }

  /** Hide the fruit, run the action after a short delay, then show the fruit again. */
  public void slideOutFruit(Runnable action) {
    // flare is created only for non-plain types, so this and slideOutFruitWith need a non-plain
    // fruit.
    fruitImage.V0(false);
    flare.V0(false);
    R(a_2.s(
      a_2.d(0.25f),
      a_2.n(action),
      a_2.n(this::resetFruitAfterBounce)
    ));
  }

  /** Show score with another value */
  public void showScoreValue(int scoreValue) {
    scoreLabel.k1("+" + scoreValue);
  }

  /** fruit flare animator */
  public final void animateFlare() {
    // Each pass queues animateFlare again as its last step, so the chain never stops by itself.
    // Every extra call starts another chain.
    flare.R(a_2.r(
      a_2.l(-10f, 0.25f, n2.d_2.a),
      a_2.n(this::animateFlare)
    ));
  }

  /** Break Fruit */
  public void breakFruit(boolean playIceSound) {
    // true only skips the slice sound. It plays no ice sound itself, because explodeIce has
    // already played ice_explode before calling this.
    if (!playIceSound) {
      SoundPlayer.play(
        BoardLogic.getInstance().randomChewName(),
        1.0f
      );
    }

    showScoreLabel();
    fruitImage.V0(false);
    c1(fruitGroup);
    playRandomSplash();
  }

  /** Splash variant a. */
  public final void splitFruitVariantA() {
    leftHalf.R(a_2.r(
      a_2.f(0f, -7f, 0.1f, n2.d_2.a),
      a_2.j(
        a_2.f(-25f, 0f, 0.25f, n2.d_2.a),
        a_2.m(270f, 0.65f, n2.d_2.a),
        a_2.f(0f, 70f, 0.5f, n2.d_2.a),
        a_2.b(0f, 0.5f)
      )
    ));
    rightHalf.R(a_2.s(
      a_2.f(0f, -7f, 0.1f, n2.d_2.a),
      a_2.j(
        a_2.f(25f, 0f, 0.25f, n2.d_2.a),
        a_2.m(-270f, 0.65f, n2.d_2.a),
        a_2.f(0f, 70f, 0.5f, n2.d_2.a),
        a_2.b(0f, 0.5f)
      ),
      a_2.n(this::runFirstSplitEnd)
    ));
  }

  /** Splash variant b. */
  public final void splitFruitVariantB() {
    // Each variant hangs its end callback on exactly one half, so busy is cleared and the halves
    // are reset only once per split.
    leftHalf.R(a_2.r(
      a_2.r(
        a_2.f(50f, -40f, 0.25f, n2.d_2.a),
        a_2.i(
          a_2.f(50f, 150f, 1.0f, n2.d_2.a),
          a_2.m(180f, 1.0f, n2.d_2.a),
          a_2.c(0f, 0.45f, n2.d_2.a)
        )
      ),
      a_2.n(this::runSecondSplitEnd)
    ));
    rightHalf.R(a_2.q(a_2.r(
      a_2.f(-20f, -10f, 0.135f, n2.d_2.a),
      a_2.i(
        a_2.f(-90f, 80f, 0.5f, n2.d_2.a),
        a_2.m(180f, 0.75f, n2.d_2.a),
        a_2.c(0f, 0.5f, n2.d_2.a)
      )
    )));
  }

  /** Splash variant c. */
  public final void splitFruitVariantC() {
    leftHalf.R(a_2.s(
      a_2.f(15f, -10f, 0.1f, n2.d_2.a),
      a_2.i(
        a_2.f(30f, 100f, 0.75f, n2.d_2.a),
        a_2.m(-180f, 0.75f, n2.d_2.a),
        a_2.c(0f, 0.65f, n2.d_2.a)
      ),
      a_2.n(this::runThirdSplitEnd)
    ));
    rightHalf.R(a_2.r(
      a_2.f(-15f, -10f, 0.1f, n2.d_2.a),
      a_2.i(
        a_2.f(-30f, 100f, 0.75f, n2.d_2.a),
        a_2.m(-180f, 0.75f, n2.d_2.a),
        a_2.c(0f, 0.65f, n2.d_2.a)
      )
    ));
  }

  /** Splash variant d. */
  public final void splitFruitVariantD() {
    leftHalf.R(a_2.q(a_2.i(
      a_2.f(80f, 100f, 0.75f, n2.d_2.a),
      a_2.m(90f, 0.75f, n2.d_2.a),
      a_2.c(0f, 0.65f, n2.d_2.a)
    )));
    rightHalf.R(a_2.s(
      a_2.h(
        a_2.f(-30f, -18f, 0.25f, n2.d_2.a),
        a_2.m(-50f, 0.25f, n2.d_2.a)
      ),
      a_2.i(
        a_2.f(-100f, 150f, 1.0f, n2.d_2.a),
        a_2.m(-180f, 0.75f, n2.d_2.a),
        a_2.c(0f, 0.65f, n2.d_2.a)
      ),
      a_2.n(this::runFourthSplitEnd)
    ));
  }

  /** juice drops */
  public void slideJuiceParts(boolean isGlassFruit, Runnable finishRun) {
    // finishRun and finishJuiceSplashReset are attached only to juiceBottom's sequence, so they
    // run once, not once per drop. The table distances are read now, so later moves of this actor
    // do not change the targets.
    if (isGlassFruit) {
      final float distanceLeftA = p0() - LevelScreen.tableImage.p0();
      final float distanceRightA = LevelScreen.tableImage.p0()
        + LevelScreen.tableImage.o0() - p0() - juiceBottom.o0();
      act.R(a_2.s(
        a_2.d(1.0f),
        a_2.n(this::hideFruitAndFlareAfterTopSlide),
        a_2.h(
          a_2.g(
            -distanceLeftA, act.r0(),
            0.25f, n2.d_2.h),
          a_2.n(this::resetJuiceTopAfterSlide)
        )
      ));
      juiceBottom.R(a_2.t(
        a_2.d(1.0f),
        a_2.n(this::hideFruitAndFlareAfterBottomSlide),
        a_2.h(
          a_2.g(
            distanceRightA, juiceBottom.r0(),
            0.25f, n2.d_2.h),
          a_2.n(this::resetJuiceBottomAfterSlide)
        ),
        a_2.h(
          a_2.n(this::finishJuiceSplashReset),
          a_2.n(finishRun)
        )
      ));
      final float distanceTopB = r0() - LevelScreen.tableImage.r0();
      final float distanceBottomB = LevelScreen.tableImage.r0()
        + LevelScreen.tableImage.f0() - r0() - juiceRight.f0();
      juiceLeft.R(a_2.s(
        a_2.d(1.0f),
        a_2.n(this::hideFruitAndFlareForTopJuice),
        a_2.h(
          a_2.g(
            juiceLeft.p0(), -distanceTopB,
            0.25f, n2.d_2.h),
          a_2.n(this::resetJuiceTopDrop)
        )
      ));
      juiceRight.R(a_2.s(
        a_2.d(1.0f),
        a_2.n(this::hideFruitAndFlareForBottomJuice),
        a_2.h(
          a_2.g(
            juiceRight.p0(), distanceBottomB,
            0.25f, n2.d_2.h),
          a_2.n(this::resetJuiceBottomDrop)
        )
      ));
    } else {
      final float distanceTopA = r0() - LevelScreen.tableImage.r0();
      final float distanceBottomA = LevelScreen.tableImage.r0()
        + LevelScreen.tableImage.f0() - r0() - juiceBottom.f0();
      act.R(a_2.s(
        a_2.d(1.0f),
        a_2.n(this::hideFruitAndFlareForLeftSlide),
        a_2.h(
          a_2.g(
            act.p0(), -distanceTopA,
            0.25f, n2.d_2.h),
          a_2.n(this::resetJuiceTopAlpha)
        )
      ));
      juiceBottom.R(a_2.t(
        a_2.d(1.0f),
        a_2.n(this::hideFruitAndFlareForBottomSlide),
        a_2.h(
          a_2.g(
            juiceBottom.p0(), distanceBottomA,
            0.25f, n2.d_2.h),
          a_2.n(this::resetJuiceBottomAlpha)
        ),
        a_2.h(
          a_2.n(this::finishJuiceSplashReset),
          a_2.n(finishRun)
        )
      ));
      final float distanceLeftB = p0() - LevelScreen.tableImage.p0();
      final float distanceRightB = LevelScreen.tableImage.p0()
        + LevelScreen.tableImage.o0() - p0() - juiceRight.o0();
      juiceLeft.R(a_2.s(
        a_2.d(1.0f),
        a_2.n(this::hideFruitAndFlareForLeftJuice),
        a_2.h(
          a_2.g(
            -distanceLeftB, juiceLeft.r0(),
            0.25f, n2.d_2.h),
          a_2.n(this::resetJuiceLeftAlpha)
        )
      ));
      juiceRight.R(a_2.s(
        a_2.d(1.0f),
        a_2.n(this::hideFruitAndFlareForRightJuice),
        a_2.h(
          a_2.g(
            distanceRightB, juiceRight.r0(),
            0.25f, n2.d_2.h),
          a_2.n(this::resetJuiceRightAlpha)
        )
      ));
    }
  }

  /** Hide the fruit, run the action after a short delay, then show the fruit again. */
  public void slideOutFruitWith(Runnable action) {
    fruitImage.V0(false);
    flare.V0(false);
    R(a_2.s(
      a_2.d(0.25f),
      a_2.n(action),
      a_2.n(this::finishFruitSlide)
    ));
  }

  /** Show score label */
  public void showScoreLabel() {

    // center the score label over the fruit
    scoreLabel.W();
    scoreLabel.N().d = 1.0f;
    scoreLabel.N0(
      p0() + o0() / 2.0f
        - scoreLabel.o0() / 2.0f,
      r0() + f0() / 2.0f
        - scoreLabel.f0() / 2.0f
    );
    // The label is added to parentGroup rather than to this actor, so parentGroup must be
    // non-null.
    parentGroup.c1(scoreLabel);
    scoreLabel.R(a_2.r(
      a_2.h(
        a_2.c(0f, 1.75f, n2.d_2.a),
        a_2.f(0f, -100f, 1.5f, n2.d_2.a)
      ),
      a_2.n(this::launchScoreLabel)
    ));

    // bonus time icon and score
    if (clockIcon != null) {
      clockIcon.W();
      clockIcon.N().d = 1.0f;
      // The icon is positioned from the label's p0() and r0(), so the label must be placed first.
      // The icon sits 35 before it and 5 past it.
      clockIcon.N0(
        scoreLabel.p0() - 35f,
        scoreLabel.r0() + 5f
      );
      parentGroup.c1(clockIcon);
      clockIcon.R(a_2.r(
        a_2.h(
          a_2.c(0f, 1.75f, n2.d_2.a),
          a_2.f(0f, -100f, 1.5f, n2.d_2.a)
        ),
        a_2.n(this::launchClockIcon)
      ));
    }
  }

  /** Pop animation completed */
  public void completeFruitPop() {
    fruitImage.V0(false);
    c1(fruitGroup);
    playRandomSplash();
  }

  /** Enlarge the fruit and start the repeating shake */
  public void prepareBurst() {
    // Clearing waiting and charging burstCharge here is what lets Q start the repeating sequence
    // on its next call.
    waiting = false;
    burstCharge = 1.0f;
    Q0(1.1f);
  }

  /** Check if the type is a plain fruit. */
  public final boolean isPlainFruit(FruitType type) {
    // walnut counts as non-plain, so it gets a flare but no halves, ice, juice or clock icon.
    return type != FruitType.glass_fruit
      && type != FruitType.jam
      && type != FruitType.clock
      && type != FruitType.walnut;
  }

  /** creates two halves */
  public final void createSplitHalves() {
    // Sprite names come from the enum constant name: type X uses "X_l" and "X_r", and
    // createIceCube uses "ice_X".
    fruitGroup = new e_2();

    // create fruit halves
    leftHalf = AssetFactory.createImage(Atlas.sprites,
      type.name() + "_l");
    rightHalf = AssetFactory.createImage(Atlas.sprites,
      type.name() + "_r");
    // fruitGroup takes the larger o0() and the larger f0() of the two halves. Halves of 40 and 52
    // give 52.
    if (leftHalf.o0() >= rightHalf.o0()) {
      fruitGroup.W0(leftHalf.o0());
    } else {
      fruitGroup.W0(rightHalf.o0());
    }
    if (leftHalf.f0() >= rightHalf.f0()) {
      fruitGroup.J0(leftHalf.f0());
    } else {
      fruitGroup.J0(rightHalf.f0());
    }
    leftHalf.L0(1);
    rightHalf.L0(1);

    // add fruit halves
    fruitGroup.c1(rightHalf);
    fruitGroup.c1(leftHalf);

    // arrange fruit halves
    arrangeFruitHalves();
  }

  /**
   * Creates the ice.
   */
  public final void createIceCube() {
    ice = AssetFactory.createImage(Atlas.sprites,
      "ice_" + type.name());
    ice.N().d = 0.0f;
    ice.N0(
      fruitImage.p0() + fruitImage.o0() / 2.0f
        - ice.o0() / 2.0f,
      fruitImage.r0() + fruitImage.f0() / 2.0f
        - ice.f0() / 2.0f
    );
  }

  /** Create juice */
  public final void createFlareAndJuice() {
    flare = AssetFactory.createImage(Atlas.sprites, "flare");
    // Midpoints are aligned: with fruitImage o0() 100 and flare o0() 60, flare starts at
    // fruitImage p0() + 50 - 30 = +20.
    flare.N0(
      fruitImage.p0() + fruitImage.o0() / 2.0f
        - flare.o0() / 2.0f,
      fruitImage.r0() + fruitImage.f0() / 2.0f
        - flare.f0() / 2.0f
    );
    flare.L0(1);
    c1(flare);
    fruitImage.Z0(1000);
    animateFlare();

    // extra images per type
    switch (type) {
      // Only glass_fruit builds the four juice parts, and all four share one sprite name. jam and
      // walnut fall to default and get only the flare.
      case glass_fruit:

        // juice drops
        act = AssetFactory.createImage(Atlas.sprites, "anim_glass_juice");
        juiceBottom = AssetFactory.createImage(Atlas.sprites, "anim_glass_juice");
        juiceLeft = AssetFactory.createImage(Atlas.sprites, "anim_glass_juice");
        juiceRight = AssetFactory.createImage(Atlas.sprites, "anim_glass_juice");
        act.L0(1);
        juiceBottom.L0(1);
        juiceLeft.L0(1);
        juiceRight.L0(1);
        break;

      case clock:
        clockIcon = AssetFactory.createImage(Atlas.sprites, "item_clock");
        clockIcon.Q0(0.4f);
        break;

      default:
        break;
    }
  }

  /**
   * Instantiates a new score label.
   */
  public final void createScoreLabel() {
    scoreLabel = new g_2("+" + GameConfig.scoreFruit, new g_2.a_2(GameConfig.scoreFont, null));
    scoreLabel.f1(1);

    // For clock the initial text uses GameConfig.clockBonus, while updateScoreText uses
    // GameConfig.scoreClock. After the first resetFruit or launchScoreLabel the text follows
    // scoreClock.
    if (type == FruitType.glass_fruit) {
      scoreLabel.k1("+" + GameConfig.scoreGlassFruit);
    } else if (type == FruitType.jam) {
      scoreLabel.k1("+" + GameConfig.scoreJam);
    } else if (type == FruitType.clock) {
      scoreLabel.k1("+" + GameConfig.clockBonus);
    }
  }

}
