// Stand-in for the NetEase IM SDK (not served): what a non-text message carries.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
}
