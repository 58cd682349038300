/* Stand-in for the channel game SDK's result callback; the SDK is served by no registry here. */
package com.baidu.gamesdk;

public interface IResponse<T> {
    void onResponse(int resultCode, String resultDesc, T extraData);
}
