/*
 * Has no fields; an instance means something only through its type.
 */
package com.calritia.snailshop.event;

public class FinishHomeEvent {
}
