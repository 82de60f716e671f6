package com.melrivik.suixingou.business.home.ui;

import android.view.View;

import com.lanbenix.onceclick.aop.AOnceClick;
import com.lanbenix.onceclick.aop.OnceClickAspectJ;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.suixingou.business.home.presenter.CommonPresenter;
import com.melrivik.suixingou.common.bean.ColumnTag;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Category grid click handler. The click goes through OnceClickAspectJ.onceClick, which decides
 * whether onItemClickBody runs.
 */
class CommonView$3 implements BaseQuickAdapter.OnItemClickListener {

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final CommonView this$0;

    static {
        ajc$preClinit();
    }

    CommonView$3(CommonView this$0) {
        this.this$0 = this$0;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CommonView.java", CommonView$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.melrivik.suixingou.business.home.ui.CommonView$3", "com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 171);
    }

    @Override
    @AOnceClick public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            JoinPoint constructSJP = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
            OnceClickAspectJ aspectOf = OnceClickAspectJ.aspectOf();
            Object[] objArr = new Object[]{this, adapter, view, Conversions.intObject(position), constructSJP};
            aspectOf.onceClick(new CommonView3Closure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, because onItemClick cannot declare checked ones.
            throw sneakyThrow(throwable);
        }
    }

    static final void onItemClickBody(CommonView$3 commonView_3, BaseQuickAdapter adapter, View view, int position, JoinPoint ajc$this) {
        // Positions outside the current categoryList are ignored, for example a click arriving
        // after the list was cleared.
        if (position >= 0 && position < commonView_3.this$0.categoryList.size()) {
            ((CommonPresenter) commonView_3.this$0.getPresenter()).addSubTag((ColumnTag) commonView_3.this$0.categoryList.get(position));
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
