/*
 * Factory entry point that returns whatever RefreshBinder.create() builds.
 */
package com.melrivik.core.common.refresh_load.factory;

import com.melrivik.core.common.refresh_load.impl.RefreshBinder;

public class RefreshBinderFactory {

    public static RefreshBinder create() {
        return RefreshBinder.create();
    }
}
