// Stand-in for com.badlogic.gdx.scenes.scene2d.actions.Actions (root of the Actions names, renamed statics) and the actions it makes.
package r2;

import n2.d_2;
import q2.b_2;

public class a_2 {
    /** An action over time: begin reads the start, update(p) applies the share p (1 exactly at the end). */
    private abstract static class Temporal extends q2.a_2 {
        private final float duration;
        private final d_2 interpolation;
        private float time, last;
        private boolean began, complete;
        float startX, startY;

        Temporal(float duration, d_2 interpolation) {
            this.duration = duration;
            this.interpolation = interpolation;
        }

        public boolean act(float delta) {
            if (complete) return true;
            if (!began) {
                began = true;
                begin(getActor());
            }
            time += delta;
            complete = time >= duration;
            update(getActor(), complete ? 1 : interpolation == null ? time / duration : interpolation.apply(time / duration));
            return complete;
        }

        /** The share added since the last update, for the relative actions. */
        float step(float p) {
            float d = p - last;
            last = p;
            return d;
        }

        void begin(b_2 actor) {
        }

        abstract void update(b_2 actor, float p);

        public void restart() {
            time = last = 0;
            began = complete = false;
        }
    }

    static class Parallel extends q2.a_2 {
        final q2.a_2[] actions;
        private boolean complete;

        Parallel(q2.a_2[] actions) {
            this.actions = actions;
        }

        public boolean act(float delta) {
            if (complete) return true;
            complete = true;
            for (q2.a_2 action : actions) {
                if (action.getActor() != null && !action.act(delta)) complete = false;
                if (getActor() == null) return true;
            }
            return complete;
        }

        public void setActor(b_2 actor) {
            for (q2.a_2 action : actions) action.setActor(actor);
            super.setActor(actor);
        }

        public void restart() {
            complete = false;
            for (q2.a_2 action : actions) action.restart();
        }
    }

    private static class Sequence extends Parallel {
        private int index;

        Sequence(q2.a_2[] actions) {
            super(actions);
        }

        public boolean act(float delta) {
            if (index >= actions.length) return true;
            if (actions[index].act(delta)) {
                if (getActor() == null) return true;
                index++;
                return index >= actions.length;
            }
            return false;
        }

        public void restart() {
            super.restart();
            index = 0;
        }
    }

    /** alpha */
    public static q2.a_2 b(float alpha, float duration) {
        return c(alpha, duration, null);
    }

    /** alpha: drives the colour's alpha d */
    public static q2.a_2 c(float alpha, float duration, d_2 interpolation) {
        return new Temporal(duration, interpolation) {
            void begin(b_2 actor) {
                startX = actor.N().d;
            }

            void update(b_2 actor, float p) {
                actor.N().d = startX + (alpha - startX) * p;
            }
        };
    }

    /** delay */
    public static q2.a_2 d(float duration) {
        return new Temporal(duration, null) {
            void update(b_2 actor, float p) {
            }
        };
    }

    /** moveBy */
    public static q2.a_2 f(float amountX, float amountY, float duration, d_2 interpolation) {
        return new Temporal(duration, interpolation) {
            void update(b_2 actor, float p) {
                float d = step(p);
                actor.z0(amountX * d, amountY * d);
            }
        };
    }

    /** moveTo */
    public static q2.a_2 g(float x, float y, float duration, d_2 interpolation) {
        return new Temporal(duration, interpolation) {
            void begin(b_2 actor) {
                startX = actor.p0();
                startY = actor.r0();
            }

            void update(b_2 actor, float p) {
                actor.N0(startX + (x - startX) * p, startY + (y - startY) * p);
            }
        };
    }

    /** parallel */
    public static q2.a_2 h(q2.a_2 a1, q2.a_2 a2) {
        return new Parallel(new q2.a_2[]{a1, a2});
    }

    /** parallel */
    public static q2.a_2 i(q2.a_2 a1, q2.a_2 a2, q2.a_2 a3) {
        return new Parallel(new q2.a_2[]{a1, a2, a3});
    }

    /** parallel */
    public static q2.a_2 j(q2.a_2 a1, q2.a_2 a2, q2.a_2 a3, q2.a_2 a4) {
        return new Parallel(new q2.a_2[]{a1, a2, a3, a4});
    }

    /** rotateBy */
    public static q2.a_2 l(float amount, float duration, d_2 interpolation) {
        return new Temporal(duration, interpolation) {
            void update(b_2 actor, float p) {
                actor.P0(actor.getRotation() + amount * step(p));
            }
        };
    }

    /** rotateTo */
    public static q2.a_2 m(float rotation, float duration, d_2 interpolation) {
        return new Temporal(duration, interpolation) {
            void begin(b_2 actor) {
                startX = actor.getRotation();
            }

            void update(b_2 actor, float p) {
                actor.P0(startX + (rotation - startX) * p);
            }
        };
    }

    /** run: runs the Runnable once */
    public static q2.a_2 n(Runnable runnable) {
        return new q2.a_2() {
            private boolean ran;

            public boolean act(float delta) {
                if (!ran) {
                    ran = true;
                    runnable.run();
                }
                return true;
            }

            public void restart() {
                ran = false;
            }
        };
    }

    /** scaleBy */
    public static q2.a_2 o(float amountX, float amountY, float duration, d_2 interpolation) {
        return new Temporal(duration, interpolation) {
            void update(b_2 actor, float p) {
                float d = step(p);
                actor.R0(actor.k0() + amountX * d, actor.l0() + amountY * d);
            }
        };
    }

    /** scaleTo */
    public static q2.a_2 p(float x, float y, float duration, d_2 interpolation) {
        return new Temporal(duration, interpolation) {
            void begin(b_2 actor) {
                startX = actor.k0();
                startY = actor.l0();
            }

            void update(b_2 actor, float p) {
                actor.R0(startX + (x - startX) * p, startY + (y - startY) * p);
            }
        };
    }

    /** sequence */
    public static q2.a_2 q(q2.a_2 a1) {
        return v(a1);
    }

    /** sequence */
    public static q2.a_2 r(q2.a_2 a1, q2.a_2 a2) {
        return v(a1, a2);
    }

    /** sequence */
    public static q2.a_2 s(q2.a_2 a1, q2.a_2 a2, q2.a_2 a3) {
        return v(a1, a2, a3);
    }

    /** sequence */
    public static q2.a_2 t(q2.a_2 a1, q2.a_2 a2, q2.a_2 a3, q2.a_2 a4) {
        return v(a1, a2, a3, a4);
    }

    /** sequence */
    public static q2.a_2 v(q2.a_2... actions) {
        return new Sequence(actions);
    }
}
