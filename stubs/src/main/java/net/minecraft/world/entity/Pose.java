/*
 * Stand-in for the Minecraft host enum Pose: how an entity holds itself. It holds only the
 * members the mod calls.
 */
package net.minecraft.world.entity;

public enum Pose
{
	STANDING,
	FALL_FLYING,
	SLEEPING,
	SWIMMING,
	SPIN_ATTACK,
	CROUCHING,
	LONG_JUMPING,
	DYING,
	CROAKING,
	USING_TONGUE,
	SITTING,
	ROARING,
	SNIFFING,
	EMERGING,
	DIGGING,
	SLIDING,
	SHOOTING,
	INHALING;
}
