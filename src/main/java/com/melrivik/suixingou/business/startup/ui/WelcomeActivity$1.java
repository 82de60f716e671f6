package com.melrivik.suixingou.business.startup.ui;

import com.melrivik.suixingou.common.widget.mutithemebanner.SimpleGuideBanner;

/**
 * Listener for the guide's jump button. The click body runs through OnceClickAspectJ rather than
 * directly.
 */
class WelcomeActivity$1 implements SimpleGuideBanner.OnJumpClickL {
    private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint;

    static {
        // The static join point part is built once per class load and reused for every click.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory(
                "WelcomeActivity.java", WelcomeActivity$1.class
        );

        clickJoinPoint=factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "onJumpClick",
                        "com.melrivik.suixingou.business.startup.ui.WelcomeActivity$1",
                        "", "", "",
                        "void"
                ), 90
        );
    }

    final WelcomeActivity outerActivity;

    WelcomeActivity$1(WelcomeActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    @com.lanbenix.onceclick.aop.AOnceClick
    public void onJumpClick() {
        try {

            // Each click gets a fresh join point and closure. onceClick decides whether the
            // closure runs dispatchJump.
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, this, this);
            com.lanbenix.onceclick.aop.OnceClickAspectJ aspect = com.lanbenix.onceclick.aop.OnceClickAspectJ.aspectOf();
            org.aspectj.lang.ProceedingJoinPoint closure = new com.melrivik.suixingou.business.startup.ui.OnceClickClosure(
                    new Object[]{this, joinPoint}
            ).linkClosureAndJoinPoint(69648);

            aspect.onceClick(closure);

        } catch (Throwable thrown) { throw com.melrivik.suixingou.business.startup.ui.WelcomeActivity$1.throwParent(thrown); }
    }

    /**
     * The actual click body: leave the welcome flow for the main screen.
     */
    static final void dispatchJump(com.melrivik.suixingou.business.startup.ui.WelcomeActivity$1 listener, org.aspectj.lang.JoinPoint joinPoint) {
        listener.outerActivity.openMain();
    }

    /**
     * Rethrows any Throwable unchecked and unwrapped. The cast to T is erased, so checked
     * exceptions pass through unchanged.
     */
    private static <T extends Throwable> RuntimeException throwParent(Throwable thrown) throws T { throw (T) thrown; }
}
