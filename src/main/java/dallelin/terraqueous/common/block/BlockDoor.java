/*
 * A door block that adds a STYLE state property on top of vanilla door behaviour. The style is
 * read from the held item when the door is placed, and written back onto this door's own item in
 * loot drops and pick-block stacks, so a broken or cloned door keeps its style.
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
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.storage.loot.LootParams;

import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.component.DoorStyle;

/**********************************
 * Terraqueous - BlockDoor
 * Update the base block to support style tracking
 **********************************/
public class BlockDoor extends DoorBlock
{
    /**
     * Encodes the block set type plus the standard door properties, matching the protected
     * constructor.
     */
    public static final MapCodec<BlockDoor> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
        BlockSetType.CODEC.fieldOf("block_set_type").forGetter(c -> c.setType),
        DoorBlock.propertiesCodec()
    ).apply(inst, BlockDoor::new));

    @Override
    public MapCodec<BlockDoor> codec() { return CODEC; }

    /**
     * Appended to vanilla's door properties by createBlockStateDefinition, so both halves of the
     * door carry it.
     */
    public static final EnumProperty<DoorStyle.Enum> STYLE = EnumProperty.create("style", DoorStyle.Enum.class);
    protected final BlockSetType setType;

    /**
     * Copies the oak door's properties and swaps only the map colour for the tree type's wood
     * colour.
     */
    public BlockDoor(PlantAPI.TreeType treeType, BlockSetType setType) { this(setType, BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_DOOR).mapColor(treeType.getWoodColor())); }

    protected BlockDoor(BlockSetType setType, BlockBehaviour.Properties properties)
    {
        super(setType, properties);
        this.setType = setType;
        // CLASSIC is the style used until placement sets one from the item.
        this.registerDefaultState(this.defaultBlockState().setValue(STYLE, DoorStyle.Enum.CLASSIC));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { super.createBlockStateDefinition(builder); builder.add(STYLE); }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context)
    {
        BlockState state = super.getStateForPlacement(context);
        // Null means the door cannot be placed here
        if (state == null) return null;
        // Both door halves come from this one state, so they share the style taken from the held
        // item.
        return state.setValue(STYLE, DoorStyle.Enum.getStyle(context.getItemInHand()));
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder)
    {
        List<ItemStack> drops = super.getDrops(state, builder);

        // Only stacks of this door's own item get the style written; any other loot is returned
        // unchanged.
        for (ItemStack stack : drops)
            if (stack.is(this.asItem()))
                state.getValue(STYLE).setStyle(stack);

        return drops;
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader world, BlockPos pos, BlockState state)
    { return state.getValue(STYLE).setStyle(super.getCloneItemStack(world, pos, state)); }
}
