package app.network;

import app.taskcenter.ui.DataFactory;

import coil3.ImageLoader;
import coil3.RealImageLoaderKt;
import coil3.decode.BlackholeDecoder;
import coil3.disk.UtilsKt;

import kotlin.jvm.functions.Function0;

/**
 * Kinds of {@link ServiceProviderFactory}'s R8 lambda group that no rebuilt class gives a body:
 * 11, 14 and 15 call app.taskcenter.ui.DataFactory.create, a class no file holds, and 25 to 28
 * and the old default are Coil's own lazy lambdas over its internal members (the image loader's
 * memory and disk caches, the blackhole decoder factory). Nothing builds these kinds; this file
 * stays out of the build.
 */
public final class ServiceProviderFactoryScreens implements Function0 {
    public final int stopShift;

    public ServiceProviderFactoryScreens(int i) {
        this.stopShift = i;
    }

    @Override
    public final Object invoke() {
        switch (this.stopShift) {
            case 11:
                return DataFactory.create();
            case 14:
                return DataFactory.create();
            case 15:
                return DataFactory.create();
            case 25:
                return ImageLoader.Builder.f();
            case 26:
                return RealImageLoaderKt.b();
            case 27:
                return RealImageLoaderKt.a();
            case 28:
                return BlackholeDecoder.Factory.a();
            default:
                return UtilsKt.a();
        }
    }
}
