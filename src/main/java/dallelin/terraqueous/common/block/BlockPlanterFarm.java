/*
 * Defines the farmland form of the planter, a FarmBlock that keeps moisture at its default of 7
 * and never reverts or gets trampled. Connections, shape, drops and plant ticking go through the
 * same IPlanter helpers as BlockPlanter. An empty-handed use returns the soil and turns it back
 * into a plain planter with no soil, keeping its connections and colour. Picking it gives the
 * plain planter item.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.core.SideExecutor;
import dallelin.core.client.ColorHandler;
import dallelin.core.common.Helpers;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.tileentity.TileEntityPlanter;

public class BlockPlanterFarm extends FarmBlock implements IPlanter
{
    /**
     * The codec rebuilds the block from its properties alone.
     */
    public static final MapCodec<FarmBlock> CODEC = RecordCodecBuilder.mapCodec((p) -> p.group(propertiesCodec()).apply(p, BlockPlanterFarm::new));
    public MapCodec<FarmBlock> codec() { return CODEC; }

    private BlockPlanterFarm(Properties pProperties)
    {
        super(pProperties);
        // Moisture starts at 7. The colour handler is registered only when running on the client.
        this.registerDefaultState(IPlanter.setCommonDefaults(this.defaultBlockState().setValue(FarmBlock.MOISTURE, 7)));
        SideExecutor.runOnClient(() -> () -> ColorHandler.colorize(this));
    }

    public BlockPlanterFarm(Function<Properties, Properties> properties)
    {
        // The caller's function adjusts fresh properties before IPlanter adds the planter
        // settings.
        this(IPlanter.setProperties(properties.apply(Properties.of())));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder)
    {
        // The super call adds MOISTURE, which the default state sets.
        super.createBlockStateDefinition(pBuilder);
        IPlanter.updateBlockStateDefinition(pBuilder);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState)
    {
        return new TileEntityPlanter(pPos, pState);
    }

    @Override
    public VoxelShape getShape(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext)
    {
        return IPlanter.getConnectedShape(pState, false);
    }

    @Override
    public void fallOn(Level pLevel, BlockState pState, BlockPos pPos, Entity pEntity, float pFallDistance)
    {
        //Skips trampling but still applies the default fall damage
        pEntity.causeFallDamage(pFallDistance, 1.0F, pEntity.damageSources().fall());
    }

    @Override
    protected void tick(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom)
    {
        //Set to empty so it will skip default action
    }

    @Override
    protected boolean canSurvive(BlockState pState, LevelReader pLevel, BlockPos pPos)
    {
        //Always valid, regardless of the block above
        return true;
    }

    //Connections
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context)
    {
        return IPlanter.getConnections(this.defaultBlockState(), context.getLevel(), context.getClickedPos());
    }

    @Override
    public void neighborChanged(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving)
    {
        IPlanter.onNeighborChanged(state, world, pos);
    }

    @Override
    public void setPlacedBy(Level world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack)
    {
        IPlanter.onPlace(world, pos, placer, stack);
    }

    @Override
    public BlockState updateShape(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos)
    {
        return IPlanter.getConnections(state, world, currentPos);
    }

    @Override
    public void randomTick(BlockState state, ServerLevel world, BlockPos pos, RandomSource random)
    {
        // Only plant ticking runs, without the FarmBlock random tick, so moisture is not changed
        // here.
        IPlanter.tickPlant(world, pos, random);
    }

    //Interaction
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hitResult)
    {
        // The soil is removed only with an empty main hand; otherwise FarmBlock's handling runs.
        if (player.getMainHandItem().isEmpty())
        {
            TileEntityPlanter tile = IPlanter.getTile(world, pos);

            if (tile != null)
            {
                if (!world.isClientSide())
                {
                    if (!player.getAbilities().instabuild) Helpers.giveItem(player, tile.getSoilSource(false));
                    // The plain planter's default state has SOIL NONE. The old tile is held in a
                    // local, so its stored source can still be returned to survival players.
                    world.setBlock(pos, IPlanter.copyConnections(state, Roster.Blocks.PLANTER.get().defaultBlockState()), Block.UPDATE_ALL);

                    if (world.getBlockEntity(pos) instanceof TileEntityPlanter planter)
                    {
                        // Only the colour moves to the new block entity, and it is synced so
                        // clients see it.
                        planter.setRGB16(tile.getRGB16(null), null);
                        Helpers.syncTile(planter);
                    }

                    BlockPlanter.SoilType.FARMLAND.playSound(world, pos, player, false);
                }

                return InteractionResult.SUCCESS;
            }
        }

        return super.useWithoutItem(state, world, pos, player, hitResult);
    }

    //Drops
    @Override
    public List<ItemStack> getDrops(BlockState pState, LootParams.Builder pParams)
    {
        return IPlanter.addTileDrops(super.getDrops(pState, pParams), pParams);
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader world, BlockPos pos, BlockState state)
    {
        // Picking delegates to the plain planter, so it yields the planter item with this tile's
        // colour.
        return Roster.Blocks.PLANTER.get().getCloneItemStack(world, pos, state);
    }

    //Sub state
    @Override
    public Block getSoilBlock(BlockState state)
    {
        // Always farmland, whatever the state.
        return Blocks.FARMLAND;
    }
}
