/*
 * Stand-in for the Minecraft host record DamageType: the message id of a kind of damage. It holds
 * only the members the mod calls.
 */
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion)
{
}
