/*
 * Declares a connection contract over Play services client types. Callers register a
 * ConnectionListener, connect with an IAccountAccessor and a scope set, query state flags,
 * disconnect, and read the client's features, minimum version, scopes and endpoint string.
 */
package play.api.client;

import java.util.Set;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;
import connection.ConnectionListener;

public interface ApiConnection {
    boolean isConnected();
    boolean isAvailable();
    void setCallbacks(ConnectionListener listener);
    void checkAvailability();
    void disconnect();
    void connect(IAccountAccessor accountAccessor, Set scopes);
    void setAccountName(String accountName);
    boolean isSigned();
    void requestResult(BaseGmsClient.SignOutCallbacks signOutCallbacks);
    Feature[] getFeatures();
    int getMinVersion();
    Set getScopes();
    String getEndpointUrl();
}
