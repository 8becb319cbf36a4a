/*
 * Carries one picture position in a public int field, which stays 0 until a caller assigns it
 * directly.
 */
package com.calritia.snailshop.event;

public class DeletePicEvent {
    public int position;
}
