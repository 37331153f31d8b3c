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

import java.util.concurrent.TimeUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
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
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockEndimium extends Block
{
	/**
	 * Keyed by entity id; a present entry stops that entity from being teleported, and each entry
	 * expires five seconds after it is written.
	 */
	private static final Cache<Integer, Byte> cacheTeleport = CacheBuilder.newBuilder().expireAfterWrite(5, TimeUnit.SECONDS).build();
	/**
	 * Inset by 0.01 on every side so entities can press slightly into the block's space, which
	 * lets the inside-collision callback fire for entities touching it.
	 */
	private static final VoxelShape COLLISION = Shapes.m_83048_(0.01, 0.01, 0.01, 0.99, 0.99, 0.99);

	private final boolean isOre;

	public BlockEndimium(boolean isOre)
	{
		// The ore variant gets 3 instead of 5 as the first strength value and a per-state value of
		// 4 instead of 6.
		super(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76381_).m_60913_(isOre ? 3F : 5F, 15F).m_60918_(SoundType.f_56742_).m_60953_(s->isOre ? 4 : 6));

		this.isOre = isOre;
	}

	@Override public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) { return COLLISION; }
	@Override public boolean canEntityDestroy(BlockState state, BlockGetter world, BlockPos pos, Entity entity) { return !(entity instanceof EnderDragon); }
	/**
	 * Walking on the block takes the same path as touching it.
	 */
	@Override public void m_141947_(Level world, BlockPos pos, BlockState state, Entity entity) { m_7892_(state, world, pos, entity); }

	@Override
	public void m_7892_(BlockState state, Level world, BlockPos pos, Entity entity)
	{
		if (!world.f_46443_ && entity instanceof LivingEntity && cacheTeleport.getIfPresent(entity.m_142049_()) == null)
			if (!entity.getClass().getName().toLowerCase().contains("ender")) // skip ender-type entities, matched by class name
				teleportEntity(world, pos, (LivingEntity) entity, isOre ? 4 : 16);
	}

	public static void teleportEntity(Level world, BlockPos pos, LivingEntity entity, int distance)
	{
		// Each offset is nextInt(2d) minus a shift. With d = 16, X and Z move by -16..15 and Y by
		// -4..27 (Y's shift is d/4 = 4). With d = 4, X and Z move by -4..3 and Y by -1..6. The int
		// cast truncates toward zero.
		int targetX = (int) (entity.m_20185_() + world.f_46441_.nextInt(distance * 2) - distance);
		int targetY = (int) (entity.m_20186_() + world.f_46441_.nextInt(distance * 2) - (distance / 4));
		int targetZ = (int) (entity.m_20189_() + world.f_46441_.nextInt(distance * 2) - distance);

		// The start position is captured before the move so the particle trail can run from the
		// old location to the new one.
		final double startX = entity.m_20185_(), startY = entity.m_20186_(), startZ = entity.m_20189_();
		BlockPos target = new BlockPos(targetX, targetY, targetZ);

		if (world.m_46805_(target))
		{
			boolean spotGood = false;
			// Entity height rounded up to whole blocks, e.g. 1.8 gives 2, so the target and the
			// block above it must both be free.
			int height = Mth.m_14167_(entity.m_20206_());

			// Steps down one block at a time until the target is empty, the block beneath has a
			// solid material and enough blocks above are empty; gives up at y 0.
			while (!spotGood && target.m_123342_() > 0)
			{
				if (world.m_46859_(target) && world.m_8055_(target.m_7495_()).m_60767_().m_76334_()) { spotGood = true; for (int check = 1; check < height; check++) if (!world.m_46859_(target.m_6630_(check))) spotGood = false; }
				if (!spotGood) target = target.m_7495_();
			}
			if (spotGood)
			{
				// The final X and Z are the originally rolled column centres; only Y comes from
				// the downward search. Players are moved with a different call than other
				// entities.
				if (entity instanceof Player) entity.m_6021_(targetX + 0.5F, target.m_123342_(), targetZ + 0.5F);
				else entity.m_6034_(targetX + 0.5F, target.m_123342_(), targetZ + 0.5F);

				final short particleCount = 128;

				for (int i = 0; i < particleCount; ++i)
				{
					// progress runs from 0 for the first particle to 1 for the last, spreading 128
					// particles evenly from start to destination, each jittered by the entity's
					// width and height.
					final double progress = i / (particleCount - 1.0D);
					final float xSpeed = (world.f_46441_.nextFloat() - 0.5F) * 0.2F;
					final float ySpeed = (world.f_46441_.nextFloat() - 0.5F) * 0.2F;
					final float zSpeed = (world.f_46441_.nextFloat() - 0.5F) * 0.2F;
					double x = startX + ((entity.m_20185_() - startX) * progress) + (world.f_46441_.nextDouble() - 0.5D) * entity.m_20205_() * 2.0D;
					double y = startY + ((entity.m_20186_() - startY) * progress) + (world.f_46441_.nextDouble() * entity.m_20206_());
					double z = startZ + ((entity.m_20189_() - startZ) * progress) + (world.f_46441_.nextDouble() - 0.5D) * entity.m_20205_() * 2.0D;
					world.m_7106_(ParticleTypes.f_123760_, x, y, z, xSpeed, ySpeed, zSpeed);
				}
				// The sound plays once at the block position and again from the entity.
				world.m_5594_(null, pos, SoundEvents.f_11852_, SoundSource.BLOCKS, 1.0F, 1.0F);
				entity.m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F);
			}
		}
	}
}
