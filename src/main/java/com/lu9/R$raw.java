/*
 * Three raw resource IDs, indexes 0 to 2, under type byte 0x05.
 */
package com.lu9;

public final class R$raw {
    public static final int aes=0x7f050000;
    public static final int mediaplayer_configuration=0x7f050001;
    public static final int outgoing=0x7f050002;
}
