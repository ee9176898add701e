// Stand-in for the PayFort SDK's callback manager type (the SDK is not served anywhere reachable
// here); the app only declares a field of this type.
package com.payfort.fort.android.sdk.base.callbacks;

public interface FortCallBackManager {
}
