/*
 * Extends the vanilla trapdoor with a STYLE state property, so the style carried by an item
 * survives placing and breaking. Placement reads the style from the stack in hand, and drops and
 * pick-block write the state's style back onto the resulting stack. The codec stores the block set
 * type together with the block properties.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.storage.loot.LootParams;

import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.component.DoorStyle;

public class BlockTrapDoor extends TrapDoorBlock
{
	public static final MapCodec<BlockTrapDoor> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
		BlockSetType.CODEC.fieldOf("block_set_type").forGetter(b -> b.setType),
		BlockBehaviour.propertiesCodec()
	).apply(i, BlockTrapDoor::new));

	@Override
	public MapCodec<BlockTrapDoor> codec()
	{
		return CODEC;
	}

	public static final EnumProperty<DoorStyle.Enum> STYLE = EnumProperty.create("style", DoorStyle.Enum.class);

	protected final BlockSetType setType;

	public BlockTrapDoor(PlantAPI.TreeType treeType, BlockSetType setType)
	{
		// Copies oak trapdoor properties and changes only the map colour, taken from the tree
		// type's wood colour.
		this(setType, Properties.ofFullCopy(Blocks.OAK_TRAPDOOR).mapColor(treeType.getWoodColor()));
	}

	protected BlockTrapDoor(BlockSetType setType, BlockBehaviour.Properties properties)
	{
		super(setType, properties);
		this.setType = setType;

		// This overrides the default state the parent constructor registered, so new trapdoors
		// default to CLASSIC; it relies on STYLE having been added in createBlockStateDefinition,
		// since setValue fails for a property the state does not have.
		registerDefaultState(defaultBlockState().setValue(STYLE, DoorStyle.Enum.CLASSIC));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		super.createBlockStateDefinition(builder);
		builder.add(STYLE);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context)
	{
		// The parent's placement state, with facing, half and waterlogging already set, gets the
		// style read from the stack being placed.
		return super.getStateForPlacement(context).setValue(STYLE, DoorStyle.Enum.getStyle(context.getItemInHand()));
	}

	@Override
	protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder)
	{
		List<ItemStack> drops = super.getDrops(state, builder);

		// Only stacks of this trapdoor's own item get the style stamped on them; any other drops
		// are left unchanged.
		for (ItemStack stack : drops)
			if (stack.is(asItem()))
				state.getValue(STYLE).setStyle(stack);

		return drops;
	}

	@Override
	public ItemStack getCloneItemStack(LevelReader world, BlockPos pos, BlockState state)
	{
		// Pick-block gives the parent's stack, passed through setStyle so that it carries the
		// placed block's style.
		return state.getValue(STYLE).setStyle(super.getCloneItemStack(world, pos, state));
	}
}
