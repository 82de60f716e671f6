package com.melrivik.suixingou.business.home.ui;

import com.lanbenix.onceclick.aop.AOnceClick;
import com.lanbenix.onceclick.aop.OnceClickAspectJ;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.mutithemebanner.base.BaseBanner;
import com.melrivik.suixingou.business.home.presenter.CommonPresenter;
import com.melrivik.suixingou.business.statistics.report.ClickLogReporter;
import com.melrivik.suixingou.common.bean.Banner;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Banner click handler. The click goes to OnceClickAspectJ.onceClick as a closure around
 * onItemClickBody, and that aspect decides whether the body runs.
 */
class CommonView$1 implements BaseBanner.OnItemClickL {

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final CommonView this$0;

    static {
        ajc$preClinit();
    }

    CommonView$1(CommonView this$0) {
        this.this$0 = this$0;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CommonView.java", CommonView$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.melrivik.suixingou.business.home.ui.CommonView$1", "int", "position", "", "void"), 123);
    }

    @Override
    @AOnceClick public void onItemClick(int position) {
        try {
            JoinPoint constructSJP = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(position));
            OnceClickAspectJ aspectOf = OnceClickAspectJ.aspectOf();
            Object[] objArr = new Object[]{this, Conversions.intObject(position), constructSJP};
            aspectOf.onceClick(new CommonView1Closure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // onItemClick cannot declare checked exceptions, so any Throwable from the aspect is
            // rethrown without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    static final void onItemClickBody(CommonView$1 commonView_1, int position, JoinPoint ajc$this) {
        // Nothing is reported or opened while the banner list is empty.
        if (!ValidateUtils.isEmpty(commonView_1.this$0.banners)) {
            Banner banner = (Banner) commonView_1.this$0.banners.get(position);
            // A missing banner gives a null id. The id is passed for both id arguments of the
            // report.
            String indexId = ValidateUtils.isEmpty(banner) ? null : banner.getParentId();
            ClickLogReporter.reportClick(commonView_1.this$0.context, "10900", indexId, indexId);
            ((CommonPresenter) commonView_1.this$0.getPresenter()).onBannerClick(banner);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
