package app.init;

import qb.C_2;
import qb.L;
import qb.w0_2;

import vb.n_2;

import xb.e_2;

import app.network.client.VideoUtilsKt;

public abstract class AppInitializer {

    /**
     * All work is in the static initializer, which runs once per class load.
     */
    public static final int DEFAULT;

    static {

        DEFAULT = 0;
        w0_2 holder = C_2.c();
        // Reading the field forces its class to initialize.
        e_2 defaultContext = L.a;
        C_2.b(VideoUtilsKt.plusContext(holder, n_2.a.e));

    }

}
