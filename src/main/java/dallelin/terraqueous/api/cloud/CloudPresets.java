package dallelin.terraqueous.api.cloud;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;

/**
 * The shared behaviour of cloud blocks, so every cloud shape (blocks, doors, signs, furnaces...)
 * acts alike. A cloud is soft, neither burns nor survives being pushed, and only holds up living
 * entities that CloudAPI lets walk on clouds; everything else passes through it.
 */
public class CloudPresets
{
	/**
	 * Cloud properties without a map colour: strength 0.7 with resistance 0.5, the cloud sound,
	 * broken by pistons, and never suffocating or blocking the view of what is inside them.
	 */
	public static BlockBehaviour.Properties properties()
	{
		return BlockBehaviour.Properties.of()
				.strength(0.7F, 0.5F)
				.sound(CloudAPI.soundTypeCloud)
				.pushReaction(getPushReaction())
				.isSuffocating((state, world, pos) -> false)
				.isViewBlocking((state, world, pos) -> false);
	}

	public static BlockBehaviour.Properties properties(MapColor color)
	{
		return properties().mapColor(color);
	}

	public static BlockBehaviour.Properties properties(CloudAPI.CloudType cloudType)
	{
		return properties(cloudType.getColor());
	}

	/**
	 * Copies every property of the given block, then gives it the colour of the cloud type and
	 * the cloud's sound, push reaction, suffocation and view rules. Its shape, strength and light
	 * stay those of the copied block.
	 */
	public static BlockBehaviour.Properties cloudify(Block block, CloudAPI.CloudType cloudType)
	{
		return BlockBehaviour.Properties.ofFullCopy(block)
				.mapColor(cloudType.getColor())
				.sound(CloudAPI.soundTypeCloud)
				.pushReaction(getPushReaction())
				.isSuffocating((state, world, pos) -> false)
				.isViewBlocking((state, world, pos) -> false);
	}

	/**
	 * Clouds are water vapour: they never catch fire.
	 */
	public static boolean isFlammable()
	{
		return false;
	}

	/**
	 * A piston breaks a cloud rather than moving it.
	 */
	public static PushReaction getPushReaction()
	{
		return PushReaction.DESTROY;
	}

	/**
	 * Contexts that carry an entity ask about that entity; any other context (no entity to pass
	 * through) collides.
	 */
	public static boolean shouldCollide(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
	{
		if (context instanceof EntityCollisionContext entityContext) return shouldCollide(state, world, pos, entityContext.getEntity());
		return true;
	}

	/**
	 * Only a living entity able to be on clouds (cloud walk granted, or a creative or flying
	 * player) collides; other entities, and no entity at all, pass through.
	 */
	public static boolean shouldCollide(BlockState state, BlockGetter world, BlockPos pos, Entity entity)
	{
		return entity instanceof LivingEntity living && CloudAPI.entityCanBeOnClouds(living);
	}

	/**
	 * A burning entity standing on a cloud is put out by the vapour, on the server.
	 */
	public static void onEntityWalking(BlockState state, Level world, BlockPos pos, Entity entity)
	{
		if (!world.isClientSide() && entity.isOnFire()) entity.clearFire();
	}

	/**
	 * An entity passing through a cloud is put out as well, on the server.
	 */
	public static void onEntityCollision(BlockState state, Level world, BlockPos pos, Entity entity)
	{
		if (!world.isClientSide() && entity.isOnFire()) entity.clearFire();
	}

	/**
	 * Clouds are soft: landing on one does no fall damage, however far the entity fell.
	 */
	public static void onFallenUpon(BlockState state, Level world, BlockPos pos, Entity entity, float fallDistance)
	{
		entity.resetFallDistance();
	}
}
