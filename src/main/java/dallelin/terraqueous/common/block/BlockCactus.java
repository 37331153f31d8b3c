/*
 * The variant moves one step at a time through performBonemeal, which both bone meal and random
 * ticks call, so SMALL becomes LARGE and LARGE becomes FRUIT by either route. Random ticks first
 * ask PlantFunctions whether a cactus may grow or set fruit here, while bone meal instead rolls
 * its own chance. Harvesting sets FRUIT back to LARGE, so after the first growth the plant cycles
 * between LARGE and FRUIT. The outline follows the variant, and contact damage reads the variant
 * together with the entity's feet and leg slots.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.core.common.Helpers;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.misc.PlantFunctions;

/**
 * Prickly pear cactus. It grows from SMALL to LARGE, and a LARGE cactus sets fruit in place
 * (FRUIT); using a FRUIT cactus hands out one or two prickly pears and turns it back to LARGE. It
 * stands on sand, and it pricks mobs and players that walk into it unless their legs are covered.
 */
public class BlockCactus extends BushBlock implements BonemealableBlock, IPlant
{
	/**
	 * The codec reads no properties, so every decoded block is built with the fixed properties of
	 * the constructor.
	 */
	public static final MapCodec<BlockCactus> CODEC = simpleCodec((p) -> new BlockCactus());

	@Override
	public MapCodec<BlockCactus> codec() { return CODEC; }

	/**
	 * Stored in the block state under the lowercase names of EnumType.
	 */
	public static final EnumProperty<EnumType> VARIANT = EnumProperty.create("variant", EnumType.class);

	/**
	 * The fruit sits on top of the large pads, so LARGE and FRUIT share a shape.
	 */
	private static final VoxelShape SHAPE_SMALL = Block.box(3.2D, 0.0D, 3.2D, 12.8D, 4.8D, 12.8D);
	private static final VoxelShape SHAPE_LARGE = Block.box(3.2D, 0.0D, 3.2D, 12.8D, 12.8D, 12.8D);

	public BlockCactus()
	{
		// Without collision, entities can move into the block's space, which is how entityInside
		// gets to prick them.
		super(BlockBehaviour.Properties.of()
			.mapColor(MapColor.PLANT)
			.forceSolidOff()
			.pushReaction(PushReaction.DESTROY)
			.noCollission()
			.randomTicks()
			.strength(0.4F)
			.sound(SoundType.WOOL)
		);
		// A newly placed cactus starts as SMALL.
		this.registerDefaultState(this.defaultBlockState().setValue(VARIANT, EnumType.SMALL));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		super.createBlockStateDefinition(builder);
		builder.add(VARIANT);
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
	{
		return state.getValue(VARIANT) == EnumType.SMALL ? SHAPE_SMALL : SHAPE_LARGE;
	}

	@Override
	protected boolean mayPlaceOn(BlockState state, BlockGetter world, BlockPos pos)
	{
		// BushBlock checks the block below with this for both placement and survival, so a cactus
		// stands only on sand.
		return state.is(BlockTags.SAND);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hitResult)
	{
		// Harvesting hands over 1 or 2 prickly pears and turns the plant back into LARGE, so it
		// can fruit again.
		if (state.getValue(VARIANT) != EnumType.FRUIT) return super.useWithoutItem(state, world, pos, player, hitResult);

		if (!world.isClientSide())
		{
			// nextInt(2) gives 0 or 1, so the stack holds 1 or 2 pears.
			ItemStack fruit = new ItemStack(Roster.Items.PRICKLYPEAR.get(), world.random.nextInt(2) + 1);
			// With no player, the fruit drops at the cactus instead.
			if (player != null) Helpers.giveItem(player, fruit);
			else Helpers.dropItem(world, pos, fruit);
			// The state changes only on the server; the client still returns SUCCESS so the use
			// counts on both sides.
			Helpers.setBlock(world, pos, state.setValue(VARIANT, EnumType.LARGE), true);
		}

		return InteractionResult.SUCCESS;
	}

	@Override
	protected void entityInside(BlockState state, Level world, BlockPos pos, Entity entity)
	{
		// Only mobs and players are pricked, and rabbits are exempt. A small cactus deals 1.5
		// unless boots are worn; a large one unless both boots and leggings are worn.
		if (!(entity instanceof Mob || entity instanceof Player) || entity instanceof Rabbit) return;

		// Mob and Player are both LivingEntity, so the cast holds after the check above.
		LivingEntity living = (LivingEntity) entity;
		boolean hasBoots = !living.getItemBySlot(EquipmentSlot.FEET).isEmpty();
		boolean hasPants = !living.getItemBySlot(EquipmentSlot.LEGS).isEmpty();
		float damage = 1.5F;
		// Example: a small cactus against boots gives 1.5 - 1.5 = 0, so no hurt call; a large
		// cactus against boots alone keeps the full 1.5.
		if (state.getValue(VARIANT) == EnumType.SMALL) damage -= hasBoots ? 1.5F : 0F;
		else damage -= (hasBoots && hasPants) ? 1.5F : 0F;
		if (damage > 0) entity.hurt(world.damageSources().cactus(), damage);
	}

	@Override
	public boolean isValidBonemealTarget(LevelReader world, BlockPos pos, BlockState state)
	{
		// FRUIT is the last stage, so bone meal is refused there until the plant is harvested.
		return state.getValue(VARIANT) != EnumType.FRUIT;
	}

	@Override
	public boolean isBonemealSuccess(Level world, RandomSource random, BlockPos pos, BlockState state)
	{
		// Each bone meal use succeeds about 45% of the time; random ticks skip this roll.
		return random.nextFloat() < 0.45F;
	}

	@Override
	public void performBonemeal(ServerLevel world, RandomSource random, BlockPos pos, BlockState state)
	{
		switch (state.getValue(VARIANT))
		{
			case SMALL -> Helpers.setBlock(world, pos, state.setValue(VARIANT, EnumType.LARGE), true);
			case LARGE -> Helpers.setBlock(world, pos, state.setValue(VARIANT, EnumType.FRUIT), true);
			// FRUIT has no next stage and is left unchanged.
			default -> {}
		}
	}

	@Override
	public void randomTick(BlockState state, ServerLevel world, BlockPos pos, RandomSource random)
	{
		switch (state.getValue(VARIANT))
		{
			case SMALL:
				// Growing and fruiting have separate checks, so a spot may allow one but not the
				// other.
				if (PlantFunctions.canGrow(world, pos, PlantAPI.PlantType.CACTUS)) performBonemeal(world, random, pos, state);
				break;
			case LARGE:
				if (PlantFunctions.canGrowFruit(world, pos, PlantAPI.PlantType.CACTUS)) performBonemeal(world, random, pos, state);
				break;
			default:
				break;
		}
	}

	/**
	 * Declared in growth order; the lowercase names are what the block state saves.
	 */
	public enum EnumType implements StringRepresentable
	{
		SMALL("small"),
		LARGE("large"),
		FRUIT("fruit");

		private final String name;

		private EnumType(String name)
		{
			this.name = name;
		}

		@Override
		public String getSerializedName() { return name; }

		@Override
		public String toString() { return name; }
	}
}
