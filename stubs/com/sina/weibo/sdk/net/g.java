// Stand-in for the Weibo SDK's request listener under the second obfuscated name the code uses
// (com.sina.weibo.sdk.net.g): the same listener as com.sina.weibo.sdk.net.c.
package com.sina.weibo.sdk.net;

public interface g extends c {
}
