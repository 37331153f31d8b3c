/*
 * Defines one small decorative ground block per EnumType: branches, stones, bones, sandstone,
 * endimium, burnium, glass shards and red sandstone. Each type sets its own properties, shape and
 * contact damage. Each block can hold its own fluid, which is lava for burnium and water for the
 * rest. When broken, most types roll random drops. The drop pool comes from configured whitelists
 * and blacklists and is built once per type into a static cache shared by all doodad blocks.
 * Fortune on the breaking tool raises the drop chance and the attempt count, and adds to each
 * dropped stack.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.core.common.Helpers;
import dallelin.terraqueous.Configs;
import dallelin.terraqueous.Terraqueous;
import dallelin.terraqueous.common.misc.ConfiguredItemListUtil;

/*******************************************
 * Terraqueous - BlockDoodad
 * Doodad block base
 *******************************************/
public class BlockDoodad extends Block implements IMobControl, SimpleWaterloggedBlock
{
    /**
     * Serializes only the doodad type; the constructor rebuilds everything else from it.
     */
    public static final MapCodec<BlockDoodad> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
                    EnumType.CODEC.fieldOf("doodad_type").forGetter(c -> c.doodadType)
            ).apply(inst, BlockDoodad::new));
    @Override
    protected MapCodec<BlockDoodad> codec() { return CODEC; }

    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    /**
     * Shared by every doodad block and keyed by type. Each list is filled lazily by buildDrops, or
     * rebuilt for all types when REBUILD_DUST_LIST is set.
     */
    private static final Map<EnumType,List<DropEntry>> cacheDropList = new HashMap<>();
    /**
     * Endimium is a full-height pillar half a block wide, burnium is three quarters tall, and all
     * other types use the thin flat slab.
     */
    private static final VoxelShape SHAPE_ENDIMIUM = Shapes.box(0.25D, 0.0D, 0.25D, 0.75D, 1.0D, 0.75D);
    private static final VoxelShape SHAPE_BURNIUM = Shapes.box(0.25D, 0.0D, 0.25D, 0.75D, 0.75D, 0.75D);
    private static final VoxelShape SHAPE_FLAT = Shapes.box(0.05D, 0.0D, 0.05D, 0.95D, 0.15D, 0.95D);
    private final EnumType doodadType;

    public BlockDoodad(EnumType doodadType)
    {
        // Hardness, sound, map colour and light level all come from the properties built by the
        // enum constant.
        super(doodadType.properties);
        this.doodadType = doodadType;
        this.registerDefaultState(this.defaultBlockState().setValue(WATERLOGGED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(WATERLOGGED); }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
    {
        if (doodadType == EnumType.ENDIMIUM) return SHAPE_ENDIMIUM;
        if (doodadType == EnumType.BURNIUM) return SHAPE_BURNIUM;
        return SHAPE_FLAT;
    }

    /**
     * Burnium holds lava and every other type holds water. Placing, pickup, fluid state and fluid
     * ticks all go through this method, so it must match them.
     */
    public FlowingFluid getFluid() { return (doodadType == EnumType.BURNIUM) ? Fluids.LAVA : Fluids.WATER; }

    @Override
    public boolean canPlaceLiquid(Player player, BlockGetter world, BlockPos pos, BlockState state, Fluid fluid)
    {
        // Only this block's own fluid is accepted, and only while the block is empty, so a water
        // doodad refuses lava.
        return !state.getValue(BlockStateProperties.WATERLOGGED) && (fluid == this.getFluid());
    }

    @Override
    public boolean placeLiquid(LevelAccessor world, BlockPos pos, BlockState state, FluidState fluidState)
    {
        if (!state.getValue(BlockStateProperties.WATERLOGGED) && (fluidState.getType() == this.getFluid()))
        {
            if (!world.isClientSide())
            {
                // UPDATE_ALL is the vanilla block-update plus client-sync flag. The scheduled fluid
                // tick lets the new source start spreading.
                world.setBlock(pos, state.setValue(BlockStateProperties.WATERLOGGED, true), UPDATE_ALL);
                world.scheduleTick(pos, fluidState.getType(), fluidState.getType().getTickDelay(world));
            }

            return true;
        }
        else return false;
    }

    @Override
    public ItemStack pickupBlock(Player player, LevelAccessor world, BlockPos pos, BlockState state)
    {
        if (state.getValue(BlockStateProperties.WATERLOGGED))
        {
            world.setBlock(pos, state.setValue(BlockStateProperties.WATERLOGGED, false), UPDATE_ALL);
            // Emptying the block returns a bucket of the fluid it held. A dry block yields an
            // empty stack, so nothing is picked up.
            return (this.getFluid() == Fluids.LAVA) ? new ItemStack(Items.LAVA_BUCKET) : new ItemStack(Items.WATER_BUCKET);
        }
        else return ItemStack.EMPTY;
    }

    @Override
    public FluidState getFluidState(BlockState state) { return state.getValue(WATERLOGGED) ? this.getFluid().getSource(false) : super.getFluidState(state); }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context)
    {
        // Fluids.WATER and Fluids.LAVA are the source fluids, so only placing into a source block
        // of the matching fluid starts waterlogged. Flowing fluid or the other liquid leaves it
        // dry.
        return this.defaultBlockState().setValue(WATERLOGGED, context.getLevel().getFluidState(context.getClickedPos()).getType() == this.getFluid());
    }

    @Override
    public BlockState updateShape(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos)
    {
        // While the block holds fluid, each neighbour update reschedules a fluid tick so the
        // contained fluid keeps flowing outward.
        if (state.getValue(WATERLOGGED)) world.scheduleTick(currentPos, this.getFluid(), this.getFluid().getTickDelay(world));
        return super.updateShape(state, facing, facingState, world, currentPos, facingPos);
    }

    /**
     * The block below must be able to support a rigid block. neighborChanged enforces this,
     * breaking the block with its drops once support is lost.
     */
    @Override
    public boolean canSurvive(BlockState state, LevelReader world, BlockPos pos) { return canSupportRigidBlock(world, pos.below()); }

    @Override
    public void neighborChanged(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving)
    { if (!this.canSurvive(state, world, pos)) world.destroyBlock(pos, true); }

    @SuppressWarnings("deprecation")
    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder builder)
    {
        List<ItemStack> drops = new ArrayList<>();
        // The tool is optional. Without one, or without Fortune on it, fortune stays 0 and the
        // drops are unboosted.
        ItemStack tool = builder.getOptionalParameter(LootContextParams.TOOL);
        AtomicInteger fortune = new AtomicInteger(0);

        if (tool != null && !tool.isEmpty())
        {
            // Fortune is resolved through the level's registry access, so its level is read only
            // if that enchantment is registered there.
            builder.getLevel().registryAccess().lookup(Enchantments.FORTUNE.registryKey())
                    .flatMap(registry -> registry.get(Enchantments.FORTUNE))
                    .ifPresent(h -> fortune.set(EnchantmentHelper.getItemEnchantmentLevel(h, tool)));
        }

        switch (doodadType)
        {
        case BRANCH:        buildDrops(drops, fortune.get(), Configs.DOODADS.STICK.dropAttempts.get(), Configs.DOODADS.STICK.dropChance.get(),
                                    Configs.DOODADS.STICK.dropCount.get()); break;
        case STONE:         buildDrops(drops, fortune.get(), Configs.DOODADS.STONE.dropAttempts.get(), Configs.DOODADS.STONE.dropChance.get(),
                                    Configs.DOODADS.STONE.dropCount.get()); break;
        case BONE:          buildDrops(drops, fortune.get(), Configs.DOODADS.BONE.dropAttempts.get(), Configs.DOODADS.BONE.dropChance.get(),
                                    Configs.DOODADS.BONE.dropCount.get()); break;
        case SANDSTONE:     buildDrops(drops, fortune.get(), Configs.DOODADS.SANDSTONE.dropAttempts.get(), Configs.DOODADS.SANDSTONE.dropChance.get(),
                                    Configs.DOODADS.SANDSTONE.dropCount.get()); break;
        case ENDIMIUM:      buildDrops(drops, fortune.get(), Configs.DOODADS.ENDIMIUM.dropAttempts.get(), Configs.DOODADS.ENDIMIUM.dropChance.get(),
                                    Configs.DOODADS.ENDIMIUM.dropCount.get()); break;
        case BURNIUM:       buildDrops(drops, fortune.get(), Configs.DOODADS.BURNIUM.dropAttempts.get(), Configs.DOODADS.BURNIUM.dropChance.get(),
                                    Configs.DOODADS.BURNIUM.dropCount.get()); break;
        // Glass shards always drop themselves, one item regardless of config or fortune.
        case GLASSSHARDS:   drops.add(new ItemStack(this)); break;
        case REDSANDSTONE:  buildDrops(drops, fortune.get(), Configs.DOODADS.REDSANDSTONE.dropAttempts.get(), Configs.DOODADS.REDSANDSTONE.dropChance.get(),
                                    Configs.DOODADS.REDSANDSTONE.dropCount.get()); break;
        }

        return drops;
    }

    @Override
    public void entityInside(BlockState state, Level world, BlockPos pos, Entity entity)
    {
        // Entities that are not LivingEntity count as bootless.
        boolean hasBoots = (entity instanceof LivingEntity) ? !((LivingEntity) entity).getItemBySlot(EquipmentSlot.FEET).isEmpty() : false;
        // Endimium and burnium deal 1 generic damage to anything inside them on every call. Glass
        // shards deal it only to entities without boots.
        if (doodadType == EnumType.ENDIMIUM || doodadType == EnumType.BURNIUM || (doodadType == EnumType.GLASSSHARDS  && !hasBoots))
        { entity.hurt(entity.damageSources().generic(), 1F); }
    }

    @Override
    public void fallOn(Level world, BlockState state, BlockPos pos, Entity entity, float fallDistance)
    {
        boolean hasBoots = (entity instanceof LivingEntity) ? !((LivingEntity) entity).getItemBySlot(EquipmentSlot.FEET).isEmpty() : false;
        // Landing on the three sharp types deals 2.5 damage, or 1 for glass shards when boots are
        // worn. fallDistance does not change the amount.
        if (doodadType == EnumType.ENDIMIUM || doodadType == EnumType.BURNIUM || doodadType == EnumType.GLASSSHARDS)
        { entity.hurt(entity.damageSources().generic(), (doodadType == EnumType.GLASSSHARDS && hasBoots) ? 1F : 2.5F); }
        super.fallOn(world, state, pos, entity, fallDistance);
    }

    @Override
    public PathType getPathType(BlockState state, BlockGetter world, BlockPos pos)
    { return (doodadType != EnumType.BURNIUM && doodadType != EnumType.ENDIMIUM) ? IMobControl.super.getPathType(state, world, pos) : PathType.DANGER_OTHER; }

    @Override
    public void animateTick(BlockState state, Level world, BlockPos pos, RandomSource rand)
    {
        // Runs in client animation ticks, about one call in ten, and only when the burnium
        // water-reaction tweak is enabled.
        if (doodadType == EnumType.BURNIUM && Configs.TWEAKS.burniumReactsToWater.get() && rand.nextInt(10) == 0)
            BlockBurnium.waterInteraction(world, pos, rand);
    }

    /**
     * When set, the next buildDrops call clears and regenerates every type's cached list, then
     * resets this flag.
     */
    public static boolean REBUILD_DUST_LIST = false;

    /**
     * Rolls up to maxAttempts times with a 1 in dropChance chance each. The first success adds one
     * batch of random entries from the cached pool and stops. dropChance 1 always succeeds, and 0
     * or less never drops.
     */
    private void buildDrops(List<ItemStack> drops, int fortune, int dropAttempts, int dropChance, int dropCount)
    {
        if (REBUILD_DUST_LIST)
        {
            cacheDropList.clear();
            // Every type is regenerated here, including GLASSSHARDS, which reaches
            // generateDropList with both lists still null.
            for (EnumType enumType : EnumType.values()) cacheDropList.put(enumType, generateDropList(enumType));
            REBUILD_DUST_LIST = false;
        }

        List<DropEntry> dropList = cacheDropList.get(doodadType);

        if (dropList == null)
        {
            dropList = generateDropList(doodadType);
            cacheDropList.put(doodadType, dropList);
        }

        if (!dropList.isEmpty())
        {
            // A negative dropAttempts is made random by getNumber: -3 becomes nextInt(3)+1, so 1
            // to 3 attempts.
            int maxAttempts = this.getNumber(dropAttempts);

            // Fortune up to 5 cuts the chance denominator by 10% per level, with a floor of 2. For
            // example, dropChance 10 with fortune 3 gives (int)(10*0.7) = 7, and fortune 5 or more
            // gives 5.
            if (dropChance > 1) dropChance = Math.max(2, (int) (dropChance * (1D - (Math.min(fortune, 5) / 10D))));

            // Fortune above 5 no longer lowers the chance; each extra level adds one attempt, so
            // fortune 7 adds 2.
            if (dropChance > 1 && fortune > 5) maxAttempts += fortune - 5;

            for (int attempt = 0; attempt < maxAttempts; attempt++)
            {
                if (dropChance > 0 && Helpers.random.nextInt(dropChance) == 0)
                {
                    // The batch size, including its random parts, a negative dropCount and the
                    // fortune bonus, is rolled once before the loop.
                    int count = this.getNumber(dropCount) + Helpers.random.nextInt(fortune + 1);
                    for (int drop = 0; drop < count; drop++)
                    {
                        DropEntry dropEntry = dropList.get(Helpers.random.nextInt(dropList.size()));
                        // Each pick is uniform over the pool, so the same item can be chosen more
                        // than once in one batch.
                        drops.add(dropEntry.getStack(fortune));
                    }

                    break;
                }
            }
        }
    }

    // Negative values mean a random number from 1 to -value
    private int getNumber(int value)
    { return (value < 0) ? (Helpers.random.nextInt(-value) + 1) : value; }

    /**
     * Turns the type's configured whitelist and blacklist into drop entries. Map keys are item ids
     * and values are amount strings.
     */
    private static List<DropEntry> generateDropList(EnumType type)
    {
        List<? extends String> whitelist = null;
        List<? extends String> blacklist = null;

        switch (type)
        {
        case BRANCH:        whitelist = Configs.DOODADS.STICK.whitelist.get(); blacklist = Configs.DOODADS.STICK.blacklist.get(); break;
        case STONE:         whitelist = Configs.DOODADS.STONE.whitelist.get(); blacklist = Configs.DOODADS.STONE.blacklist.get(); break;
        case BONE:          whitelist = Configs.DOODADS.BONE.whitelist.get(); blacklist = Configs.DOODADS.BONE.blacklist.get(); break;
        case SANDSTONE:     whitelist = Configs.DOODADS.SANDSTONE.whitelist.get(); blacklist = Configs.DOODADS.SANDSTONE.blacklist.get(); break;
        case ENDIMIUM:      whitelist = Configs.DOODADS.ENDIMIUM.whitelist.get(); blacklist = Configs.DOODADS.ENDIMIUM.blacklist.get(); break;
        case BURNIUM:       whitelist = Configs.DOODADS.BURNIUM.whitelist.get(); blacklist = Configs.DOODADS.BURNIUM.blacklist.get(); break;
        case REDSANDSTONE:  whitelist = Configs.DOODADS.REDSANDSTONE.whitelist.get(); blacklist = Configs.DOODADS.REDSANDSTONE.blacklist.get(); break;
        }

        // The type's toString gives the lowercase name used in this label.
        Map<String,String> items = ConfiguredItemListUtil.generateItemList(type + " doodad", whitelist, blacklist);
        List<DropEntry> entryList = new ArrayList<>();

        for (Map.Entry<String,String> entry : items.entrySet())
        {
            try
            {
                ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.getKey())));
                // Empty stacks are skipped. Any exception, such as a malformed id, is logged at
                // debug level and drops only that entry.
                if (!stack.isEmpty()) entryList.add(DropEntry.create(stack, entry.getValue()));
            }
            catch (Exception error) { Terraqueous.LOGGER.debug("Error adding item '" + entry.getKey() + "' to " + type.getSerializedName() + " droplist; " + error); }
        }

        return entryList;
    }

    /**
     * A drop candidate holding a template stack and a base count range. The template is copied for
     * every drop, so callers never get the cached stack.
     */
    private record DropEntry(ItemStack stack, int min, int max)
    {
        private DropEntry(ItemStack stack, int min, int max)
        {
            this.stack = stack;
            // The bounds are sorted, so an amount written as "5-2" becomes min 2, max 5.
            this.min = Math.min(min, max);
            this.max = Math.max(max, min);
        }

        public static DropEntry create(ItemStack stack, String amount)
        {
            // The default stays 1 to 1 when parsing fails. "-3" splits into an empty first part,
            // parseInt throws, and the entry keeps 1.
            int min = 1;
            int max = 1;

            try
            {
                if (amount.contains("-"))
                { min = Integer.parseInt(amount.split("-")[0]); max = Integer.parseInt(amount.split("-")[1]); }
                else
                { min = max = Integer.parseInt(amount); }
            }
            catch (Exception ignored) {}

            return new DropEntry(stack, min, max);
        }

        public ItemStack getStack(int fortune)
        {
            ItemStack returnStack = this.stack.copy();
            // With a range, nextInt(max - min) + min yields min up to max - 1, so "2-4" gives 2 or
            // 3.
            int count = (this.max == this.min) ? this.max : (Helpers.random.nextInt(this.max - this.min) + this.min);
            int boost = fortune;
            // Up to fortune 5 the boost equals the fortune level. Above that it grows more slowly:
            // fortune 9 gives f = (4/2)+1 = 3 and boost = 8 + nextInt(3), so 8 to 10.
            if (fortune > 5) { fortune = ((fortune - 5) / 2) + 1; boost = 5 + fortune + Helpers.random.nextInt(fortune); }
            // The final count is clamped to at least 1 and at most the item's max stack size.
            returnStack.setCount(Mth.clamp(count + boost, 1, returnStack.getMaxStackSize()));
            return returnStack;
        }
    }

    /**
     * Each constant builds its block properties once. BlockDoodad's constructor hands these to
     * Block, and getSerializedName feeds both the codec and the drop-list log label.
     */
    public enum EnumType implements StringRepresentable
    {
        BRANCH("branch", MapColor.WOOD, 0.75F, SoundType.WOOD, 0),
        STONE("stone", MapColor.STONE, 0.75F, SoundType.STONE, 0),
        BONE("bone", MapColor.SAND, 0.25F, SoundType.STONE, 0),
        SANDSTONE("sandstone", MapColor.SAND, 0.75F, SoundType.STONE, 0),
        ENDIMIUM("endimium", MapColor.TERRACOTTA_CYAN, 0.75F, SoundType.GLASS, 6),
        BURNIUM("burnium", MapColor.TERRACOTTA_ORANGE, 0.75F, SoundType.GLASS, 10),
        GLASSSHARDS("glassshards", MapColor.NONE, 0.25F, SoundType.GLASS, 0),
        REDSANDSTONE("redsandstone", MapColor.COLOR_ORANGE, 0.75F, SoundType.STONE, 0);

        /**
         * Decodes by serialized name, so the lowercase strings here are what saved data and the
         * block codec store.
         */
        public static final Codec<EnumType> CODEC = StringRepresentable.fromValues(EnumType::values);
        private final String name;
        private final BlockBehaviour.Properties properties;

        EnumType(String name, MapColor color, float hardness, SoundType soundType, int light)
        {
            this.name = name;

            // Doodads do not occlude, are destroyed rather than pushed by pistons, and share a
            // blast resistance of 2.
            this.properties = BlockBehaviour.Properties.of()
                    .mapColor(color)
                    .forceSolidOff()
                    .noOcclusion()
                    .pushReaction(PushReaction.DESTROY)
                    .strength(hardness, 2F)
                    .sound(soundType)
                    .lightLevel((s) -> light);
        }

        public String getSerializedName() { return name; }

        @Override
        public String toString() { return name; }

        private boolean isTranslucent() { return this == ENDIMIUM || this == BURNIUM || this == GLASSSHARDS; }
    }
}
