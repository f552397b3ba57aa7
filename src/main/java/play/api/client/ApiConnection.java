package play.api.client;

import java.util.Set;

import common.KernelToggleAction;
import connection.ConnectionListener;
import service.DanmakuLevels;
import service.FrameInfo;

/**
 * Connect and getScopes use raw Sets, so element types go unchecked at compile time and callers
 * must agree.
 */
public interface ApiConnection {
    boolean isConnected();
    boolean isAvailable();
    void setCallbacks(ConnectionListener listener);
    void checkAvailability();
    void disconnect();
    void connect(FrameInfo frameInfo, Set scopes);
    void setAccountName(String accountName);
    boolean isSigned();
    void requestResult(DanmakuLevels danmakuLevels);
    KernelToggleAction[] getFeatures();
    int getMinVersion();
    Set getScopes();
    String getEndpointUrl();
}
