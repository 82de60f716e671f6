package com.melrivik.core.common.base.listener;

/**
 * 项目中常用的子View实现接口
 *
 * @param <TypeGeneric> ViewHolder要处理的对象类型
 */
public interface OnItemEventListener<TypeGeneric> {
    /**
     * 对外的回调接口类型，常用的类型
     *
     * @param operationId 对应的Id
     * @param data        数据（包括部分数据）
     * @param viewVarargs 相关控件，如果需要多个，请取数组
     */
    void onItemEvent(int operationId, TypeGeneric data, Object viewVarargs);
}
