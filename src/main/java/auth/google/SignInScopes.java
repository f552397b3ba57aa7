/*
 * Holds a shared ClientFactory built with argument 6 and, during class initialisation, creates
 * profile and email Scope objects.
 */
package auth.google;

import app.ads.ClientFactory;

import com.google.android.gms.common.api.Scope;

public abstract class SignInScopes {

    public static final ClientFactory signInOptions = new ClientFactory(6);

    static {
        // 仅构造登录作用域，不保留引用
        new Scope("profile");
        new Scope("email");
    }
}
