/*
 * A plain two-value enum with no fields or methods.
 */
package com.lorreto.instafakechat.c;

/**
 * The side a chat message is shown on: SELF on the right, OTHER (the friend) on the left.
 */
public enum Sender {
    SELF, OTHER
}
