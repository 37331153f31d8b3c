/*
 * Stand-in for the Minecraft host class Connection: a network connection, which a packet's
 * handler is given. The stand-in's client and server share one process, so it carries nothing.
 */
package net.minecraft.network;

public class Connection
{
}
