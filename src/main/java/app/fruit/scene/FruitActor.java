/*
 * Builds and animates one fruit piece on the board as a scene2d Group: a fruit image plus,
 * depending on isPlainFruit, either two split halves and an ice cube, or a spinning flare with
 * optional juice drops or a clock icon. Public entry points such as breakFruit, playIceMelt,
 * slideJuiceParts and slideOutFruit queue Actions sequences. Each sequence ends in a private step
 * that restores alpha, rotation or offsets, clears busy and removes the actor from its parent so
 * it can be reused. resetFruit does the same teardown at once. The score label and clock icon are
 * shown in parentGroup, not in this actor, and the flags waiting and burstCharge drive a repeating
 * shake that prepareBurst starts and act runs.
 */
package app.fruit.scene;

import app.game.BoardLogic;

import app.tutorial.LevelScreen;

import app.screen.AssetFactory;

import assets.Atlas;

import config.FruitType;
import config.GameConfig;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import audio.SoundPlayer;

import effect.EffectCallback;

/**************************************************************************
 * The Class FruitActor.
 **************************************************************************/
public class FruitActor extends Group {

  ////////////////////////////////////////////////////////////////////////////////
  /// ATTRIBUTES
  ////////////////////////////////////////////////////////////////////////////////

  /** The fruit name. */
  public String fruitName;

  /**
   * Chooses what the constructor builds. Types for which isPlainFruit is true get halves and ice,
   * glass_fruit gets four juice drops and clock gets the clock icon. It also picks the score text.
   */
  public FruitType type;

  /** The fruit image. */
  public Image fruitImage, leftHalf, rightHalf, flare;

  /**
   * Set only in the glass_fruit case of createFlareAndJuice, as are the three drops below, so all
   * four stay null for every other type. resetFruit checks all four for null before touching them.
   */
  public Image juiceTop;

  public Image juiceBottom, juiceLeft, juiceRight;

  /** some extras */
  public Image ice, clockIcon;

  /** The some labels */
  public Label scoreLabel;

  /** The fruit group. */
  public Group fruitGroup;

  /** The parent group. */
  public Group parentGroup;

  /** some logic fields */
  public boolean busy = false;

  /**
   * Starts true. prepareBurst sets it false and resetFruit sets it true again. act starts a shake
   * only while it is false.
   */
  public boolean waiting = true;

  /**
   * A value above zero means a shake cycle is due. act sets it back to 0 when it queues the cycle,
   * and armBurst sets it to 1 when the cycle ends.
   */
  public float burstCharge = 0.0f;

  ////////////////////////////////////////////////////////////////////////////////
  /// CONSTRUCTORS
  ////////////////////////////////////////////////////////////////////////////////

  /**
   * Instantiates a new fruit.
   */
  public FruitActor(String fruitName, FruitType type, Group group) {
    // fruitName and type must be set before the create methods run, since they read both.
    // fruitImage must exist before the ice and flare are placed against it.
    this.parentGroup = group;

    this.fruitName = fruitName;
    this.type = type;

    // define main fruit
    fruitImage = AssetFactory.createImage(Atlas.sprites, fruitName);
    // Sizing the group to the fruit image puts the Align.center origin at the image's center.
    // Rotation, scaling and the Align.center placement in placeAbove and showScoreAtTouch then all
    // work about that point.
    setSize(fruitImage.getWidth(), fruitImage.getHeight());
    setOrigin(Align.center);
    addActor(fruitImage);

    // define score label
    createScoreLabel();

    // define fruit type
    if (isPlainFruit(type)) {
      // Plain fruits break into halves and can be frozen. They get no flare or juice, so flare,
      // the juice fields and clockIcon stay null.
      createSplitHalves();
      createIceCube();
    } else {
      // Non-plain types (glass_fruit, jam, clock, walnut) get the flare and no halves or ice, so
      // fruitGroup, leftHalf, rightHalf and ice stay null.
      createFlareAndJuice();
    }
  }

  /**
   * Run by juiceTop's sequence in the non-glass branch of slideJuiceParts after its 1.0 s delay.
   * Every hide helper here hides the same two images, so the first drop to reach this step hides
   * the fruit and the others repeat it.
   */
  private void hideFruitAndFlareForLeftSlide() {
    fruitImage.setVisible(false);
    flare.setVisible(false);
  }

  private void resetJuiceTopAlpha() {
    // Runs in parallel with the drop's moveTo. The drop, which setJuiceVisible set to alpha 0,
    // turns opaque at the moment it starts sliding.
    juiceTop.getColor().a = 1.0f;
  }

  private void hideFruitAndFlareForBottomSlide() {
    fruitImage.setVisible(false);
    flare.setVisible(false);
  }

  private void resetJuiceBottomAlpha() {
    juiceBottom.getColor().a = 1.0f;
  }

  private void hideFruitAndFlareForLeftJuice() {
    fruitImage.setVisible(false);
    flare.setVisible(false);
  }

  private void resetJuiceLeftAlpha() {
    juiceLeft.getColor().a = 1.0f;
  }

  private void hideFruitAndFlareForRightJuice() {
    fruitImage.setVisible(false);
    flare.setVisible(false);
  }

  private void resetJuiceRightAlpha() {
    juiceRight.getColor().a = 1.0f;
  }

  /**
   * This undoes the setVisible(false) calls made by the hide steps, so the fruit and flare come
   * back after the drops finish.
   */
  private void finishJuiceSplashReset() {
    busy = false;

    juiceTop.setRotation(0.0f);
    juiceBottom.setRotation(0.0f);
    juiceLeft.setRotation(0.0f);
    juiceRight.setRotation(0.0f);
    // Positions are not restored here, so the drops stay where moveTo left them until
    // positionJuiceDrops places them again. The rotations set there are cleared above.
    juiceTop.remove();
    juiceBottom.remove();
    juiceLeft.remove();
    juiceRight.remove();
    fruitImage.setVisible(true);
    flare.setVisible(true);
    remove();
  }

  private void hideFruitAndFlareAfterTopSlide() {
    fruitImage.setVisible(false);
    flare.setVisible(false);
  }

  /**
   * Run by juiceTop in the glass_fruit branch of slideJuiceParts. It has the same effect as
   * resetJuiceTopAlpha.
   */
  private void resetJuiceTopAfterSlide() {
    juiceTop.getColor().a = 1.0f;
  }

  private void hideFruitAndFlareAfterBottomSlide() {
    fruitImage.setVisible(false);
    flare.setVisible(false);
  }

  private void resetJuiceBottomAfterSlide() {
    juiceBottom.getColor().a = 1.0f;
  }

  /**
   * End step of slideOutFruitWith. Its body matches resetFruitAfterBounce, the end step of
   * slideOutFruit.
   */
  private void finishFruitSlide() {
    busy = false;
    fruitImage.setVisible(true);
    flare.setVisible(true);
    remove();
  }

  private void launchClockIcon() {
    // Runs when the icon's fade and move from showScoreLabel end. It detaches the icon, undoes the
    // (0,-100) move and makes it opaque again, so the next showScoreLabel starts from full alpha.
    clockIcon.remove();
    clockIcon.moveBy(0.0f, 100.0f);
    clockIcon.getColor().a = 1.0f;
  }

  private void launchScoreLabel() {
    // Puts back the base text for the type, undoing any showScoreValue override, before the label
    // is detached and its (0,-100) move is undone.
    updateScoreText();
    scoreLabel.remove();
    scoreLabel.moveBy(0.0f, 100.0f);
    scoreLabel.getColor().a = 1.0f;
  }

  private void armBurst() {
    // Last step of the shake sequence queued by act. While waiting is still false, the next act
    // call queues the cycle again, so the shake repeats every 0.6 s of rotation plus a 0.75 s
    // pause, 1.35 s in all.
    burstCharge = 1.0f;
  }

  private void explodeIce(EffectCallback callback) {
    // Runs once the ice has faded in over 1 s in playIceMelt.
    SoundPlayer.play("ice_explode", 1.0f);
    addActor(fruitGroup);
    // Passing true skips the chew sound in breakFruit, because ice_explode has just played.
    breakFruit(true);
    // Runs after breakFruit. It sets fruitImage alpha back to 1, after playIceMelt faded it to 0,
    // while breakFruit has already made the image invisible. It also detaches the ice.
    hideIceCube();
    // With a null callback the fruit still breaks, but no glass_juice sound plays and nothing is
    // spawned. The spawn point is this actor's getX() plus half its getWidth(), and getY() plus
    // half its getHeight().
    if (callback != null) {
      SoundPlayer.play("glass_juice", 1.0f);
      callback.playAt(getX() + getWidth() / 2.0f, getY() + getHeight() / 2.0f, 1.0f);
    }
  }

  private void resetFruitAfterBounce() {
    // End step of slideOutFruit, reached after the caller's action has run.
    busy = false;
    fruitImage.setVisible(true);
    flare.setVisible(true);
    remove();
  }

  /**
   * The moveBy amounts here are the negated sums of the Actions.moveBy amounts in
   * splitFruitVariantA. The left half gets (0,-7)+(-25,0)+(0,70) = (-25,63), cancelled by
   * (25,7)+(0,-70). The right half gets (25,63), cancelled by (-25,7)+(0,-70). Change both methods
   * together.
   */
  private void runFirstSplitEnd() {
    leftHalf.moveBy(25.0f, 7.0f);
    leftHalf.moveBy(0.0f, -70.0f);
    leftHalf.setRotation(0.0f);
    leftHalf.getColor().a = 1.0f;
    rightHalf.moveBy(-25.0f, 7.0f);
    rightHalf.moveBy(0.0f, -70.0f);
    rightHalf.setRotation(0.0f);
    rightHalf.getColor().a = 1.0f;
    fruitImage.setVisible(true);
    busy = false;
    // Detaching the halves group lets a later breakFruit or completeFruitPop add it again. The
    // moveBy undo above keeps the halves at their arranged spots.
    fruitGroup.remove();
    remove();
  }

  /**
   * These cancel the Actions.moveBy sums of splitFruitVariantB. Left: (50,-40)+(50,150) =
   * (100,110), cancelled by (-100,-110). Right: (-20,-10)+(-90,80) = (-110,70), cancelled by (110,-70).
   */
  private void runSecondSplitEnd() {
    leftHalf.moveBy(-100.0f, -110.0f);
    leftHalf.setRotation(0.0f);
    leftHalf.getColor().a = 1.0f;
    rightHalf.moveBy(110.0f, -70.0f);
    rightHalf.setRotation(0.0f);
    rightHalf.getColor().a = 1.0f;
    fruitImage.setVisible(true);
    busy = false;
    fruitGroup.remove();
    remove();
  }

  /**
   * These cancel the Actions.moveBy sums of splitFruitVariantC. Left: (15,-10)+(30,100) = (45,90).
   * Right: (-15,-10)+(-30,100) = (-45,90).
   */
  private void runThirdSplitEnd() {
    leftHalf.moveBy(-45.0f, -90.0f);
    leftHalf.setRotation(0.0f);
    leftHalf.getColor().a = 1.0f;
    rightHalf.moveBy(45.0f, -90.0f);
    rightHalf.setRotation(0.0f);
    rightHalf.getColor().a = 1.0f;
    fruitImage.setVisible(true);
    busy = false;
    fruitGroup.remove();
    remove();
  }

  /**
   * These cancel the Actions.moveBy sums of splitFruitVariantD. Left: (80,100). Right:
   * (-30,-18)+(-100,150) = (-130,132).
   */
  private void runFourthSplitEnd() {
    leftHalf.moveBy(-80.0f, -100.0f);
    leftHalf.setRotation(0.0f);
    leftHalf.getColor().a = 1.0f;
    rightHalf.moveBy(130.0f, -132.0f);
    rightHalf.setRotation(0.0f);
    rightHalf.getColor().a = 1.0f;
    fruitImage.setVisible(true);
    busy = false;
    fruitGroup.remove();
    remove();
  }

  private void hideFruitAndFlareForTopJuice() {
    fruitImage.setVisible(false);
    flare.setVisible(false);
  }

  private void resetJuiceTopDrop() {
    // Writes juiceLeft, not juiceTop. It runs in juiceLeft's sequence in the glass_fruit branch of
    // slideJuiceParts.
    juiceLeft.getColor().a = 1.0f;
  }

  private void hideFruitAndFlareForBottomJuice() {
    fruitImage.setVisible(false);
    flare.setVisible(false);
  }

  private void resetJuiceBottomDrop() {
    // Writes juiceRight. It runs in juiceRight's sequence in the glass_fruit branch of
    // slideJuiceParts.
    juiceRight.getColor().a = 1.0f;
  }

  ////////////////////////////////////////////////////////////////////////////////
  /// OVERRIDES
  ////////////////////////////////////////////////////////////////////////////////

  @Override
  public void act(float delta) {
    // super.act runs the queued Actions first, so an armBurst that runs in this frame is seen by
    // the check below in the same call.
    super.act(delta);

    // A positive burstCharge starts one shake: rotations of 10, -20, 20 and -10 degrees (net 0) at
    // 0.15 s each. Setting burstCharge to 0 first keeps the cycle from being queued again on every
    // frame.
    if (!waiting && burstCharge > 0) {
      burstCharge = 0.0f;
      setOrigin(Align.center);
      addAction(Actions.sequence(
        Actions.rotateBy(10, 0.15f, Interpolation.fastSlow),
        Actions.rotateBy(-20, 0.15f, Interpolation.fastSlow),
        Actions.rotateBy(20, 0.15f, Interpolation.fastSlow),
        Actions.rotateBy(-10, 0.15f, Interpolation.fastSlow),
        Actions.delay(0.75f),
        Actions.run(this::armBurst)
      ));
    }
  }

  public void fallTo(Vector2 pos, float delay) {
    // The delay argument is used as the moveTo duration, not as a wait. The fruit dips 2 units for
    // 0.1 s, then glides to pos in its parent's space over delay seconds, then pulses.
    addAction(Actions.sequence(
      Actions.moveBy(0f, -2f, 0.1f, Interpolation.linear),
      Actions.moveTo(pos.x, pos.y, delay, Interpolation.linear),
      Actions.run(this::pulseFruit)
    ));
  }

  /** Reset all state so the actor can be reused. */
  public void resetFruit() {
    // reset main fruit
    busy = false;
    // Setting waiting stops act from starting further shakes, and the clearActions at the end
    // drops any shake already queued.
    waiting = true;
    // Clears any fade from playIceMelt, then makes the fruit opaque and visible again.
    fruitImage.clearActions();
    fruitImage.getColor().a = 1.0f;
    fruitImage.setVisible(true);

    // time
    if (clockIcon != null) {
      clockIcon.clearActions();
      clockIcon.getColor().a = 1.0f;
      clockIcon.remove();
    }

    // ice
    if (ice != null) {
      ice.clearActions();
      // hideIceCube also sets fruitImage alpha to 1 and ice alpha to 0, the state createIceCube
      // leaves.
      hideIceCube();
    }

    // flare
    if (flare != null) {
      // The flare's spin from animateFlare is not cleared, so it keeps turning on a reused actor.
      flare.setVisible(true);
    }

    // juice
    if (juiceTop != null && juiceBottom != null && juiceLeft != null
      && juiceRight != null) {
      // Only glass_fruit has all four drops. Their rotations are zeroed and the drops are
      // detached; setJuiceVisible adds them again.
      juiceTop.setRotation(0.0f);
      juiceBottom.setRotation(0.0f);
      juiceLeft.setRotation(0.0f);
      juiceRight.setRotation(0.0f);
      juiceTop.clearActions();
      juiceBottom.clearActions();
      juiceLeft.clearActions();
      juiceRight.clearActions();
      juiceTop.remove();
      juiceBottom.remove();
      juiceLeft.remove();
      juiceRight.remove();
    }

    // reset fruit halves
    if (fruitGroup != null) {
      // fruitGroup is non-null only for plain fruits, which also have both halves. Clearing their
      // actions drops the split end step, so the halves are put back by the absolute positions in
      // arrangeFruitHalves instead of by its moveBy undo.
      leftHalf.clearActions();
      rightHalf.clearActions();
      leftHalf.setRotation(0.0f);
      rightHalf.setRotation(0.0f);
      leftHalf.getColor().a = 1.0f;
      rightHalf.getColor().a = 1.0f;
      arrangeFruitHalves();
      fruitGroup.remove();
    }

    // reset score label
    scoreLabel.clearActions();
    scoreLabel.getColor().a = 1.0f;
    scoreLabel.remove();
    // Restores the base text in case showScoreValue changed it.
    updateScoreText();

    // Undoes the state held on the actor itself: queued shake or slide sequences, any shake angle
    // left part-way and the 1.1 scale from prepareBurst.
    clearActions();
    setRotation(0.0f);
    setScale(1.0f);
    remove();
  }

  /** Shows the fruit again and hides the ice cube. */
  public final void hideIceCube() {
    // ice must exist, so this applies only to plain fruits. explodeIce and resetFruit both call
    // it.
    fruitImage.getColor().a = 1.0f;
    ice.getColor().a = 0.0f;
    ice.remove();
  }

  /** Update score text */
  public final void updateScoreText() {
    // Walnut is neither plain nor one of the three types checked, so its text is left as it is.
    if (isPlainFruit(type)) {
      scoreLabel.setText("+" + GameConfig.scoreFruit);
    } else {
      if (type == FruitType.glass_fruit) {
        scoreLabel.setText("+" + GameConfig.scoreGlassFruit);
      } else if (type == FruitType.jam) {
        scoreLabel.setText("+" + GameConfig.scoreJam);
      } else if (type == FruitType.clock) {
        scoreLabel.setText("+" + GameConfig.scoreClock);
      }
    }
  }

  /** Play a random split animation */
  public final void playRandomSplash() {
    // Math.random() times 3 lies in [0,3), and rounding gives 0 to 3, so animIndex is 1 to 4.
    // Rounding halves the end bins: variants A and D each get 1/6 of draws, and B and C get 1/3
    // each. For example, 0.6 gives 1.8, which rounds to 2 and picks variant C.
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
    // Positions are in fruitGroup's space and keyed on fruitName. Any other name leaves both
    // halves where they are.
    switch (fruitName) {
      case "item_apple":
        leftHalf.setPosition(-3f, -10f);
        rightHalf.setPosition(0, 7f);
        break;

      case "item_strawberry":
        leftHalf.setPosition(0f, -17f);
        rightHalf.setPosition(-2f, 7f);
        break;

      case "item_grape":
        leftHalf.setPosition(-10f, 0f);
        rightHalf.setPosition(5f, 40f);
        break;

      case "item_banana":
        leftHalf.setPosition(42f, -3f);
        rightHalf.setPosition(0f, 20f);
        break;

      // rightHalf was added before leftHalf in createSplitHalves, so it draws behind unless it is
      // moved to the front, as for kiwi and orange.
      case "item_kiwi":
        rightHalf.setZIndex(1000); // move the right half to the front
        rightHalf.setPosition(-2f, 16f);
        leftHalf.setPosition(-15f, 0);
        break;

      case "item_orange":
        rightHalf.setZIndex(1000); // move the right half to the front
        rightHalf.setPosition(0f, 20f);
        leftHalf.setPosition(-1f, -6f);
        break;
    }
  }

  /** Set juice visible. */
  public void setJuiceVisible(boolean isGlassFruit) {

    // The drops start at alpha 0 and turn opaque when slideJuiceParts starts moving them, so
    // adding them here shows nothing yet.
    if (isGlassFruit) {
      // set basic
      juiceTop.getColor().a = 0.0f;
      juiceBottom.getColor().a = 0.0f;
      juiceLeft.getColor().a = 0.0f;
      juiceRight.getColor().a = 0.0f;

      // show all parts
      addActor(juiceTop);
      addActor(juiceBottom);
      addActor(juiceLeft);
      addActor(juiceRight);
    } else {
      // set basic
      juiceTop.getColor().a = 0.0f;
      // This branch adds only the top and bottom drops. juiceLeft and juiceRight are not added to
      // the actor.
      juiceBottom.getColor().a = 0.0f;

      // show all parts
      addActor(juiceTop);
      addActor(juiceBottom);
    }
  }

  /** Position all other juice drops. */
  public void positionJuiceDrops(boolean isGlassFruit) {

    // The juice parts exist only for glass_fruit, and this method reads all four. In this branch
    // juiceTop and juiceBottom sit 20 to either side on the first coordinate, and juiceLeft and
    // juiceRight sit 20 to either side on the second.
    if (isGlassFruit) {

      // Every position is centered on fruitImage in this actor's space and then shifted 20 units.
      // With fruitImage at (0,0), 100 wide, and juiceTop 30 wide, juiceTop's x is 0 + 50 - 15 - 20
      // = 15 and juiceBottom's is 55.
      juiceTop.setRotation(180f);
      juiceTop.setPosition(fruitImage.getX() + fruitImage.getWidth() / 2.0f - juiceTop.getWidth() / 2.0f - 20.0f,
        fruitImage.getY() + fruitImage.getHeight() / 2.0f - juiceTop.getHeight() / 2.0f);
      // juiceBottom is centered using juiceTop's width and height, and this branch does not rotate
      // it.
      juiceBottom.setPosition(fruitImage.getX() + fruitImage.getWidth() / 2.0f - juiceTop.getWidth() / 2.0f + 20.0f,
        fruitImage.getY() + fruitImage.getHeight() / 2.0f - juiceTop.getHeight() / 2.0f);

      juiceLeft.setRotation(-90f);
      juiceRight.setRotation(90f);

      juiceLeft.setPosition(fruitImage.getX() + fruitImage.getWidth() / 2.0f - juiceLeft.getWidth() / 2.0f,
        fruitImage.getY() + fruitImage.getHeight() / 2.0f - juiceLeft.getHeight() / 2.0f - 20.0f);

      juiceRight.setPosition(fruitImage.getX() + fruitImage.getWidth() / 2.0f - juiceLeft.getWidth() / 2.0f,
        fruitImage.getY() + fruitImage.getHeight() / 2.0f - juiceLeft.getHeight() / 2.0f + 20.0f);

    } else {

      // The non-glass branch swaps the axes. Top and bottom are turned -90 and 90 and shifted 20
      // on the second coordinate. Left is turned 180 and right keeps its current rotation, both
      // shifted 20 on the first coordinate.
      juiceTop.setRotation(-90f);
      juiceBottom.setRotation(90f);
      juiceTop.setPosition(fruitImage.getX() + fruitImage.getWidth() / 2.0f - juiceTop.getWidth() / 2.0f,
        fruitImage.getY() + fruitImage.getHeight() / 2.0f - juiceTop.getHeight() / 2.0f - 20.0f);
      juiceBottom.setPosition(fruitImage.getX() + fruitImage.getWidth() / 2.0f - juiceTop.getWidth() / 2.0f,
        fruitImage.getY() + fruitImage.getHeight() / 2.0f - juiceTop.getHeight() / 2.0f + 20.0f);

      juiceLeft.setRotation(180f);
      juiceLeft.setPosition(fruitImage.getX() + fruitImage.getWidth() / 2.0f - juiceLeft.getWidth() / 2.0f - 20.0f,
        fruitImage.getY() + fruitImage.getHeight() / 2.0f - juiceLeft.getHeight() / 2.0f);

      juiceRight.setPosition(fruitImage.getX() + fruitImage.getWidth() / 2.0f - juiceLeft.getWidth() / 2.0f + 20.0f,
        fruitImage.getY() + fruitImage.getHeight() / 2.0f - juiceLeft.getHeight() / 2.0f);
    }
  }

  /** Ice melt. */
  public void playIceMelt(EffectCallback callback) {
    // ice starts at alpha 0, from createIceCube or hideIceCube. It fades in over 1 s while the
    // fruit fades out over the same second, and explodeIce runs once the ice is fully opaque.
    addActor(ice);
    ice.addAction(Actions.sequence(
      Actions.alpha(1f, 1f, Interpolation.linear),
      Actions.run(() -> explodeIce(callback))
    ));
    fruitImage.addAction(Actions.alpha(0f, 1f, Interpolation.linear));
  }

  /** Show score label at left. */
  public void placeAbove(Vector2 pos) {
    // With pos.x = 100 the first coordinate is 100 + 48 + 0.5 = 148.5. The second is fixed at -88
    // - 29 = -117.
    setPosition(pos.x + 96f / 2.0f + 0.5f, -88f - 29f, Align.center);
  }

  /** Pulse effect for pop */
  public void pulseFruit() {
    // The top-left origin keeps the top edge fixed while the y scale drops by 0.1. Because scaleBy
    // is relative, the y scale returns to its starting value after 0.3 s.
    fruitImage.setOrigin(Align.topLeft);
    fruitImage.addAction(Actions.sequence(
      Actions.scaleBy(0f, -0.1f, 0.15f, Interpolation.fastSlow),
      Actions.scaleBy(0f, 0.1f, 0.15f, Interpolation.fastSlow)
    ));
  }

  public void showScoreAtTouch(Vector2 pos) {
    // Align.center makes the given point the actor's center. For example, pos (10,20) puts the
    // center at (58.5, 68.5).
    setPosition(pos.x + 96f / 2.0f + 0.5f, pos.y + 96f / 2.0f + 0.5f, Align.center);
  }

  /** Hide the fruit, run the action after a short delay, then show the fruit again. */
  public void slideOutFruit(Runnable action) {
    // flare must exist here, so this method applies to the types that got createFlareAndJuice.
    fruitImage.setVisible(false);
    flare.setVisible(false);
    // After 0.25 s the caller's action runs. Then resetFruitAfterBounce shows the fruit and flare
    // again, clears busy and detaches this actor.
    addAction(Actions.sequence(
      Actions.delay(0.25f),
      Actions.run(action),
      Actions.run(this::resetFruitAfterBounce)
    ));
  }

  /** Show score with another value */
  public void showScoreValue(int scoreValue) {
    // The override lasts only until launchScoreLabel or resetFruit calls updateScoreText.
    scoreLabel.setText("+" + scoreValue);
  }

  /** fruit flare animator */
  public final void animateFlare() {
    // Re-queues itself as each 0.25 s step ends, so the flare keeps turning -10 degrees per step,
    // -40 degrees a second, until its actions are cleared.
    flare.addAction(Actions.sequence(
      Actions.rotateBy(-10f, 0.25f, Interpolation.linear),
      Actions.run(this::animateFlare)
    ));
  }

  /** Break Fruit */
  public void breakFruit(boolean playIceSound) {
    // The sound name comes from the BoardLogic singleton. explodeIce passes true because it has
    // already played ice_explode.
    if (!playIceSound) {
      SoundPlayer.play(
        BoardLogic.getInstance().randomChewName(),
        1.0f
      );
    }

    // The split end step later removes this actor, so the label and any clock icon are placed in
    // parentGroup, where they outlast it.
    showScoreLabel();
    fruitImage.setVisible(false);
    // fruitGroup is non-null only for plain fruits, so breaking applies to those types.
    addActor(fruitGroup);
    playRandomSplash();
  }

  /** Splash variant a. */
  public final void splitFruitVariantA() {
    // Both halves take 0.1 s plus 0.65 s for the longest parallel step, 0.75 s each. The end step
    // is attached to rightHalf's sequence.
    leftHalf.addAction(Actions.sequence(
      Actions.moveBy(0f, -7f, 0.1f, Interpolation.linear),
      Actions.parallel(
        Actions.moveBy(-25f, 0f, 0.25f, Interpolation.linear),
        Actions.rotateTo(270f, 0.65f, Interpolation.linear),
        Actions.moveBy(0f, 70f, 0.5f, Interpolation.linear),
        Actions.alpha(0f, 0.5f)
      )
    ));
    rightHalf.addAction(Actions.sequence(
      Actions.moveBy(0f, -7f, 0.1f, Interpolation.linear),
      Actions.parallel(
        Actions.moveBy(25f, 0f, 0.25f, Interpolation.linear),
        Actions.rotateTo(-270f, 0.65f, Interpolation.linear),
        Actions.moveBy(0f, 70f, 0.5f, Interpolation.linear),
        Actions.alpha(0f, 0.5f)
      ),
      Actions.run(this::runFirstSplitEnd)
    ));
  }

  /** Splash variant b. */
  public final void splitFruitVariantB() {
    // The left half takes 0.25 + 1.0 = 1.25 s and the right half 0.135 + 0.75 = 0.885 s. The end
    // step sits on the left, which finishes last; if it ran earlier, its moveBy undo would land
    // while the other half was still moving.
    leftHalf.addAction(Actions.sequence(
      Actions.sequence(
        Actions.moveBy(50f, -40f, 0.25f, Interpolation.linear),
        Actions.parallel(
          Actions.moveBy(50f, 150f, 1.0f, Interpolation.linear),
          Actions.rotateTo(180f, 1.0f, Interpolation.linear),
          Actions.alpha(0f, 0.45f, Interpolation.linear)
        )
      ),
      Actions.run(this::runSecondSplitEnd)
    ));
    rightHalf.addAction(Actions.sequence(Actions.sequence(
      Actions.moveBy(-20f, -10f, 0.135f, Interpolation.linear),
      Actions.parallel(
        Actions.moveBy(-90f, 80f, 0.5f, Interpolation.linear),
        Actions.rotateTo(180f, 0.75f, Interpolation.linear),
        Actions.alpha(0f, 0.5f, Interpolation.linear)
      )
    )));
  }

  /** Splash variant c. */
  public final void splitFruitVariantC() {
    // Both halves take 0.1 + 0.75 = 0.85 s. Only leftHalf's sequence carries the end step.
    leftHalf.addAction(Actions.sequence(
      Actions.moveBy(15f, -10f, 0.1f, Interpolation.linear),
      Actions.parallel(
        Actions.moveBy(30f, 100f, 0.75f, Interpolation.linear),
        Actions.rotateTo(-180f, 0.75f, Interpolation.linear),
        Actions.alpha(0f, 0.65f, Interpolation.linear)
      ),
      Actions.run(this::runThirdSplitEnd)
    ));
    rightHalf.addAction(Actions.sequence(
      Actions.moveBy(-15f, -10f, 0.1f, Interpolation.linear),
      Actions.parallel(
        Actions.moveBy(-30f, 100f, 0.75f, Interpolation.linear),
        Actions.rotateTo(-180f, 0.75f, Interpolation.linear),
        Actions.alpha(0f, 0.65f, Interpolation.linear)
      )
    ));
  }

  /** Splash variant d. */
  public final void splitFruitVariantD() {
    // The left half takes 0.75 s and the right half 0.25 + 1.0 = 1.25 s, so the end step is on
    // rightHalf.
    leftHalf.addAction(Actions.sequence(Actions.parallel(
      Actions.moveBy(80f, 100f, 0.75f, Interpolation.linear),
      Actions.rotateTo(90f, 0.75f, Interpolation.linear),
      Actions.alpha(0f, 0.65f, Interpolation.linear)
    )));
    rightHalf.addAction(Actions.sequence(
      Actions.parallel(
        Actions.moveBy(-30f, -18f, 0.25f, Interpolation.linear),
        Actions.rotateTo(-50f, 0.25f, Interpolation.linear)
      ),
      Actions.parallel(
        Actions.moveBy(-100f, 150f, 1.0f, Interpolation.linear),
        Actions.rotateTo(-180f, 0.75f, Interpolation.linear),
        Actions.alpha(0f, 0.65f, Interpolation.linear)
      ),
      Actions.run(this::runFourthSplitEnd)
    ));
  }

  /** juice drops */
  public void slideJuiceParts(boolean isGlassFruit, Runnable finishRun) {
    // Each drop waits 1.0 s, hides the fruit and flare, then slides for 0.25 s to a table edge
    // while turning opaque. Targets are local to this actor: with no scale or rotation, local x
    // -distanceLeftA lands at getX() - distanceLeftA = tableImage.getX() in the parent's space.
    if (isGlassFruit) {
      final float distanceLeftA = getX() - LevelScreen.tableImage.getX();
      // Worked example: getX() is 300, the table is at x 100 and 600 wide, and the drop is 40
      // wide. distanceLeftA is 200 and distanceRightA is 100 + 600 - 300 - 40 = 360, so
      // juiceBottom's right edge reaches 300 + 360 + 40 = 700, the table's right edge.
      final float distanceRightA = LevelScreen.tableImage.getX()
        + LevelScreen.tableImage.getWidth() - getX() - juiceBottom.getWidth();
      juiceTop.addAction(Actions.sequence(
        Actions.delay(1.0f),
        Actions.run(this::hideFruitAndFlareAfterTopSlide),
        Actions.parallel(
          Actions.moveTo(
            -distanceLeftA, juiceTop.getY(),
            0.25f, Interpolation.slowFast),
          Actions.run(this::resetJuiceTopAfterSlide)
        )
      ));
      // Only juiceBottom's sequence has an end step. All four drops share the same 1.25 s timing,
      // and finishJuiceSplashReset detaches all four and this actor in the same parallel step as
      // finishRun.
      juiceBottom.addAction(Actions.sequence(
        Actions.delay(1.0f),
        Actions.run(this::hideFruitAndFlareAfterBottomSlide),
        Actions.parallel(
          Actions.moveTo(
            distanceRightA, juiceBottom.getY(),
            0.25f, Interpolation.slowFast),
          Actions.run(this::resetJuiceBottomAfterSlide)
        ),
        Actions.parallel(
          Actions.run(this::finishJuiceSplashReset),
          Actions.run(finishRun)
        )
      ));
      // The vertical distances are measured from tableImage's bottom and top edges in the same
      // way, using juiceRight's height.
      final float distanceTopB = getY() - LevelScreen.tableImage.getY();
      final float distanceBottomB = LevelScreen.tableImage.getY()
        + LevelScreen.tableImage.getHeight() - getY() - juiceRight.getHeight();
      juiceLeft.addAction(Actions.sequence(
        Actions.delay(1.0f),
        Actions.run(this::hideFruitAndFlareForTopJuice),
        Actions.parallel(
          Actions.moveTo(
            juiceLeft.getX(), -distanceTopB,
            0.25f, Interpolation.slowFast),
          Actions.run(this::resetJuiceTopDrop)
        )
      ));
      juiceRight.addAction(Actions.sequence(
        Actions.delay(1.0f),
        Actions.run(this::hideFruitAndFlareForBottomJuice),
        Actions.parallel(
          Actions.moveTo(
            juiceRight.getX(), distanceBottomB,
            0.25f, Interpolation.slowFast),
          Actions.run(this::resetJuiceBottomDrop)
        )
      ));
    } else {
      // This branch sends juiceTop and juiceBottom along the second coordinate and juiceLeft and
      // juiceRight along the first, matching the non-glass layout in positionJuiceDrops.
      final float distanceTopA = getY() - LevelScreen.tableImage.getY();
      final float distanceBottomA = LevelScreen.tableImage.getY()
        + LevelScreen.tableImage.getHeight() - getY() - juiceBottom.getHeight();
      juiceTop.addAction(Actions.sequence(
        Actions.delay(1.0f),
        Actions.run(this::hideFruitAndFlareForLeftSlide),
        Actions.parallel(
          Actions.moveTo(
            juiceTop.getX(), -distanceTopA,
            0.25f, Interpolation.slowFast),
          Actions.run(this::resetJuiceTopAlpha)
        )
      ));
      juiceBottom.addAction(Actions.sequence(
        Actions.delay(1.0f),
        Actions.run(this::hideFruitAndFlareForBottomSlide),
        Actions.parallel(
          Actions.moveTo(
            juiceBottom.getX(), distanceBottomA,
            0.25f, Interpolation.slowFast),
          Actions.run(this::resetJuiceBottomAlpha)
        ),
        Actions.parallel(
          Actions.run(this::finishJuiceSplashReset),
          Actions.run(finishRun)
        )
      ));
      final float distanceLeftB = getX() - LevelScreen.tableImage.getX();
      final float distanceRightB = LevelScreen.tableImage.getX()
        + LevelScreen.tableImage.getWidth() - getX() - juiceRight.getWidth();
      juiceLeft.addAction(Actions.sequence(
        Actions.delay(1.0f),
        Actions.run(this::hideFruitAndFlareForLeftJuice),
        Actions.parallel(
          Actions.moveTo(
            -distanceLeftB, juiceLeft.getY(),
            0.25f, Interpolation.slowFast),
          Actions.run(this::resetJuiceLeftAlpha)
        )
      ));
      juiceRight.addAction(Actions.sequence(
        Actions.delay(1.0f),
        Actions.run(this::hideFruitAndFlareForRightJuice),
        Actions.parallel(
          Actions.moveTo(
            distanceRightB, juiceRight.getY(),
            0.25f, Interpolation.slowFast),
          Actions.run(this::resetJuiceRightAlpha)
        )
      ));
    }
  }

  /** Hide the fruit, run the action after a short delay, then show the fruit again. */
  public void slideOutFruitWith(Runnable action) {
    // Same steps as slideOutFruit, ending in finishFruitSlide instead.
    fruitImage.setVisible(false);
    flare.setVisible(false);
    addAction(Actions.sequence(
      Actions.delay(0.25f),
      Actions.run(action),
      Actions.run(this::finishFruitSlide)
    ));
  }

  /** Show score label */
  public void showScoreLabel() {

    // center the score label over the fruit
    scoreLabel.clearActions();
    // The clearActions above drops a fade that is still running, including its launchScoreLabel
    // step, so a repeat call restarts from full alpha.
    scoreLabel.getColor().a = 1.0f;
    scoreLabel.setPosition(
      getX() + getWidth() / 2.0f
        - scoreLabel.getWidth() / 2.0f,
      getY() + getHeight() / 2.0f
        - scoreLabel.getHeight() / 2.0f
    );
    // The coordinates come from this actor's getX and getY, which are in its own parent's space.
    // The label sits over the fruit when parentGroup is that parent.
    parentGroup.addActor(scoreLabel);
    // The label fades over 1.75 s while moving -100 on y over 1.5 s. launchScoreLabel then
    // detaches it and undoes the move.
    scoreLabel.addAction(Actions.sequence(
      Actions.parallel(
        Actions.alpha(0f, 1.75f, Interpolation.linear),
        Actions.moveBy(0f, -100f, 1.5f, Interpolation.linear)
      ),
      Actions.run(this::launchScoreLabel)
    ));

    // bonus time icon and score
    if (clockIcon != null) {
      // clockIcon exists only for the clock type.
      clockIcon.clearActions();
      clockIcon.getColor().a = 1.0f;
      // The icon is positioned from the label's getX() and getY(), so the label must be placed
      // first. The icon sits 35 before it and 5 past it.
      clockIcon.setPosition(
        scoreLabel.getX() - 35f,
        scoreLabel.getY() + 5f
      );
      parentGroup.addActor(clockIcon);
      clockIcon.addAction(Actions.sequence(
        Actions.parallel(
          Actions.alpha(0f, 1.75f, Interpolation.linear),
          Actions.moveBy(0f, -100f, 1.5f, Interpolation.linear)
        ),
        Actions.run(this::launchClockIcon)
      ));
    }
  }

  /** Pop animation completed */
  public void completeFruitPop() {
    // Like breakFruit, but without the sound or the score label. It needs fruitGroup, so it
    // applies only to plain fruits.
    fruitImage.setVisible(false);
    addActor(fruitGroup);
    playRandomSplash();
  }

  /** Enlarge the fruit and start the repeating shake */
  public void prepareBurst() {
    // Clearing waiting and charging burstCharge here is what lets act start the repeating
    // sequence on its next call.
    waiting = false;
    burstCharge = 1.0f;
    setScale(1.1f);
  }

  /** Check if the type is a plain fruit. */
  public final boolean isPlainFruit(FruitType type) {
    // Reads the argument, not the field. Every value outside these four, null included, returns
    // true.
    return type != FruitType.glass_fruit
      && type != FruitType.jam
      && type != FruitType.clock
      && type != FruitType.walnut;
  }

  /** creates two halves */
  public final void createSplitHalves() {
    // The sprite names come from type.name() plus _l or _r, while arrangeFruitHalves keys on
    // fruitName.
    fruitGroup = new Group();

    // create fruit halves
    leftHalf = AssetFactory.createImage(Atlas.sprites,
      type.name() + "_l");
    rightHalf = AssetFactory.createImage(Atlas.sprites,
      type.name() + "_r");
    // fruitGroup takes the larger getWidth() and the larger getHeight() of the two halves. Halves
    // of 40 and 52 give 52.
    if (leftHalf.getWidth() >= rightHalf.getWidth()) {
      fruitGroup.setWidth(leftHalf.getWidth());
    } else {
      fruitGroup.setWidth(rightHalf.getWidth());
    }
    if (leftHalf.getHeight() >= rightHalf.getHeight()) {
      fruitGroup.setHeight(leftHalf.getHeight());
    } else {
      fruitGroup.setHeight(rightHalf.getHeight());
    }
    // Center origins make the rotateTo steps in the split variants spin each half about its
    // middle.
    leftHalf.setOrigin(Align.center);
    rightHalf.setOrigin(Align.center);

    // add fruit halves
    fruitGroup.addActor(rightHalf);
    fruitGroup.addActor(leftHalf);

    // arrange fruit halves
    arrangeFruitHalves();
  }

  /**
   * Creates the ice.
   */
  public final void createIceCube() {
    // The sprite name is ice_ plus the type name. The ice is centered on fruitImage and left
    // transparent and unattached; playIceMelt adds it.
    ice = AssetFactory.createImage(Atlas.sprites,
      "ice_" + type.name());
    ice.getColor().a = 0.0f;
    ice.setPosition(
      fruitImage.getX() + fruitImage.getWidth() / 2.0f
        - ice.getWidth() / 2.0f,
      fruitImage.getY() + fruitImage.getHeight() / 2.0f
        - ice.getHeight() / 2.0f
    );
  }

  /** Create juice */
  public final void createFlareAndJuice() {
    flare = AssetFactory.createImage(Atlas.sprites, "flare");
    // Midpoints are aligned: with fruitImage getWidth() 100 and flare getWidth() 60, flare starts
    // at fruitImage getX() + 50 - 30 = +20.
    flare.setPosition(
      fruitImage.getX() + fruitImage.getWidth() / 2.0f
        - flare.getWidth() / 2.0f,
      fruitImage.getY() + fruitImage.getHeight() / 2.0f
        - flare.getHeight() / 2.0f
    );
    // The center origin lets animateFlare spin the flare in place.
    flare.setOrigin(Align.center);
    addActor(flare);
    // The flare was added after fruitImage. Moving fruitImage to the end of the child list draws
    // it over the flare.
    fruitImage.setZIndex(1000);
    animateFlare();

    // extra images per type
    switch (type) {
      case glass_fruit:

        // juice drops
        juiceTop = AssetFactory.createImage(Atlas.sprites, "anim_glass_juice");
        juiceBottom = AssetFactory.createImage(Atlas.sprites, "anim_glass_juice");
        juiceLeft = AssetFactory.createImage(Atlas.sprites, "anim_glass_juice");
        juiceRight = AssetFactory.createImage(Atlas.sprites, "anim_glass_juice");
        juiceTop.setOrigin(Align.center);
        juiceBottom.setOrigin(Align.center);
        juiceLeft.setOrigin(Align.center);
        juiceRight.setOrigin(Align.center);
        break;

      case clock:
        clockIcon = AssetFactory.createImage(Atlas.sprites, "item_clock");
        // A scale of 0.4 shrinks the icon that showScoreLabel places 35 units before the label.
        clockIcon.setScale(0.4f);
        break;

      default:
        break;
    }
  }

  /**
   * Instantiates a new score label.
   */
  public final void createScoreLabel() {
    // The label is built here but not added to this actor; showScoreLabel adds it to parentGroup.
    // scoreFruit is the default text, which plain fruits and walnut keep.
    scoreLabel = new Label("+" + GameConfig.scoreFruit, new Label.LabelStyle(GameConfig.scoreFont, null));
    scoreLabel.setAlignment(Align.center);

    if (type == FruitType.glass_fruit) {
      scoreLabel.setText("+" + GameConfig.scoreGlassFruit);
    } else if (type == FruitType.jam) {
      scoreLabel.setText("+" + GameConfig.scoreJam);
    } else if (type == FruitType.clock) {
      // The clock label starts from GameConfig.clockBonus. Once updateScoreText runs, clock labels
      // take GameConfig.scoreClock.
      scoreLabel.setText("+" + GameConfig.clockBonus);
    }
  }

}
