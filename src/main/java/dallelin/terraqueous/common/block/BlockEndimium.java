/*
 * Defines a block that randomly teleports living entities that touch it or walk on it. The walk
 * callback and the inside-collision callback both lead to one handler. That handler runs only on
 * the server and skips ids found in a five-second expiring cache as well as ender-named classes.
 * It then calls the static teleportEntity with a range of 4 for the ore variant or 16 otherwise.
 * teleportEntity picks a random nearby column, searches downward for standing room, moves the
 * entity and plays particles and sounds along the path.
 */
package dallelin.terraqueous.common.block;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.concurrent.TimeUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockEndimium extends Block
{
	public static final MapCodec<BlockEndimium> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			Codec.BOOL.fieldOf("is_ore").forGetter(block -> block.isOre)
			).apply(instance, BlockEndimium::new));
	@Override
	public MapCodec<BlockEndimium> codec() { return CODEC; }

	/**
	 * Keyed by entity id; a present entry stops that entity from being teleported, and each entry
	 * expires five seconds after it is written.
	 */
	private static final Cache<Integer, Byte> cacheTeleport = CacheBuilder.newBuilder().expireAfterWrite(5, TimeUnit.SECONDS).build();
	/**
	 * Inset by 0.01 on every side so entities can press slightly into the block's space, which
	 * lets the inside-collision callback fire for entities touching it.
	 */
	private static final VoxelShape COLLISION = Shapes.box(0.01, 0.01, 0.01, 0.99, 0.99, 0.99);

	private final boolean isOre;

	public BlockEndimium(boolean isOre)
	{
		// The ore variant gets 3 instead of 5 as the first strength value and a per-state value of
		// 4 instead of 6.
		super(BlockBehaviour.Properties.of().mapColor(MapColor.TERRACOTTA_CYAN).strength(isOre ? 3F : 5F, 15F).sound(SoundType.STONE).lightLevel(s->isOre ? 4 : 6));

		this.isOre = isOre;
	}

	@Override public VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) { return COLLISION; }
	@Override public boolean canEntityDestroy(BlockState state, BlockGetter world, BlockPos pos, Entity entity) { return !(entity instanceof EnderDragon); }
	/**
	 * Walking on the block takes the same path as touching it.
	 */
	@Override public void stepOn(Level world, BlockPos pos, BlockState state, Entity entity) { entityInside(state, world, pos, entity); }

	@Override
	public void entityInside(BlockState state, Level world, BlockPos pos, Entity entity)
	{
		if (!world.isClientSide() && entity instanceof LivingEntity && cacheTeleport.getIfPresent(entity.getId()) == null)
			if (!entity.getClass().getName().toLowerCase().contains("ender")) // skip ender-type entities, matched by class name
			{
				// The entity is written to the cache, so it is left alone for five seconds after a
				// teleport instead of being sent off again on every touch.
				cacheTeleport.put(entity.getId(), (byte) 0);
				teleportEntity(world, pos, (LivingEntity) entity, isOre ? 4 : 16);
			}
	}

	public static void teleportEntity(Level world, BlockPos pos, LivingEntity entity, int distance)
	{
		// Each offset is nextInt(2d) minus a shift. With d = 16, X and Z move by -16..15 and Y by
		// -4..27 (Y's shift is d/4 = 4). With d = 4, X and Z move by -4..3 and Y by -1..6. The int
		// cast truncates toward zero.
		int targetX = (int) (entity.getX() + world.random.nextInt(distance * 2) - distance);
		int targetY = (int) (entity.getY() + world.random.nextInt(distance * 2) - (distance / 4));
		int targetZ = (int) (entity.getZ() + world.random.nextInt(distance * 2) - distance);

		// The start position is captured before the move so the particle trail can run from the
		// old location to the new one.
		final double startX = entity.getX(), startY = entity.getY(), startZ = entity.getZ();
		BlockPos target = new BlockPos(targetX, targetY, targetZ);

		if (world.hasChunkAt(target))
		{
			boolean spotGood = false;
			// Entity height rounded up to whole blocks, e.g. 1.8 gives 2, so the target and the
			// block above it must both be free.
			int height = Mth.ceil(entity.getBbHeight());

			// Steps down one block at a time until the target is empty, the block beneath has a
			// solid state and enough blocks above are empty; gives up at y 0.
			while (!spotGood && target.getY() > 0)
			{
				if (world.isEmptyBlock(target) && world.getBlockState(target.below()).isSolid()) { spotGood = true; for (int check = 1; check < height; check++) if (!world.isEmptyBlock(target.above(check))) spotGood = false; }
				if (!spotGood) target = target.below();
			}
			if (spotGood)
			{
				// The final X and Z are the originally rolled column centres; only Y comes from
				// the downward search. Players are moved with a different call than other
				// entities.
				if (entity instanceof Player) entity.teleportTo(targetX + 0.5F, target.getY(), targetZ + 0.5F);
				else entity.setPos(targetX + 0.5F, target.getY(), targetZ + 0.5F);

				final short particleCount = 128;

				for (int i = 0; i < particleCount; ++i)
				{
					// progress runs from 0 for the first particle to 1 for the last, spreading 128
					// particles evenly from start to destination, each jittered by the entity's
					// width and height.
					final double progress = i / (particleCount - 1.0D);
					final float xSpeed = (world.random.nextFloat() - 0.5F) * 0.2F;
					final float ySpeed = (world.random.nextFloat() - 0.5F) * 0.2F;
					final float zSpeed = (world.random.nextFloat() - 0.5F) * 0.2F;
					double x = startX + ((entity.getX() - startX) * progress) + (world.random.nextDouble() - 0.5D) * entity.getBbWidth() * 2.0D;
					double y = startY + ((entity.getY() - startY) * progress) + (world.random.nextDouble() * entity.getBbHeight());
					double z = startZ + ((entity.getZ() - startZ) * progress) + (world.random.nextDouble() - 0.5D) * entity.getBbWidth() * 2.0D;
					if (world instanceof ServerLevel serverLevel) serverLevel.sendParticles(ParticleTypes.PORTAL, x, y, z, 0, xSpeed, ySpeed, zSpeed, 1.0D);
					else world.addParticle(ParticleTypes.PORTAL, x, y, z, xSpeed, ySpeed, zSpeed);
				}
				// The sound plays once at the block position and again from the entity.
				world.playSound(null, pos, SoundEvents.ENDERMAN_TELEPORT, SoundSource.BLOCKS, 1.0F, 1.0F);
				entity.playSound(SoundEvents.ENDERMAN_TELEPORT, 1.0F, 1.0F);
			}
		}
	}
}
