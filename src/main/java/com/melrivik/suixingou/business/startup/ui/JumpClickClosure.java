/*
 * Carries the listener and the join point in state and, when run, calls dispatchJump with them, so
 * state must hold the listener first and the join point second.
 */
package com.melrivik.suixingou.business.startup.ui;

public class JumpClickClosure extends org.aspectj.runtime.internal.AroundClosure{
    public JumpClickClosure(java.lang.Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {

        WelcomeActivity.JumpClickListener.dispatchJump(
                (com.melrivik.suixingou.business.startup.ui.WelcomeActivity.JumpClickListener) state[0],
                (org.aspectj.lang.JoinPoint) state[1]
        );

        return null;
    }
}
