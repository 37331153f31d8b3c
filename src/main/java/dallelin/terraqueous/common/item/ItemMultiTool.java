/*
 * A single diamond-tier digger item switches between axe, hoe, pickaxe, shovel, weapon and a
 * broken mode, kept in a mode data component together with that mode's attribute modifiers. Mining
 * checks, destroy speed and right-click use are passed to a fresh vanilla diamond tool stack
 * chosen by the mode, with a stick standing in when no tool matches. When the player is not
 * sneaking, pickaxe and shovel modes also mine the eight blocks around the target in the plane
 * facing the player, and axe mode mines connected logs. getBlocksToHarvest builds these lists and
 * caches them per player, so the list made for getBreakSpeed can be reused by mineBlock. Damage
 * that would reach the maximum is held one point below it and switches the mode to broken.
 */
package dallelin.terraqueous.common.item;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RedStoneOreBlock;
import net.minecraft.world.level.block.SculkCatalystBlock;
import net.minecraft.world.level.block.SculkSensorBlock;
import net.minecraft.world.level.block.SculkShriekerBlock;
import net.minecraft.world.level.block.SpawnerBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import dallelin.core.SideExecutor;
import dallelin.core.client.ClientHelpers;
import dallelin.core.client.ClientStringUtil;
import dallelin.core.common.Helpers;
import dallelin.core.common.ITabFiller;
import dallelin.core.common.MyDamageSource;
import dallelin.core.common.TagHelper;
import dallelin.core.common.UseContext;
import dallelin.core.common.item.IMobDamageControl;
import dallelin.core.common.item.IToolMode;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.component.MultiToolMode;
import dallelin.terraqueous.common.misc.Tags;
import dallelin.terraqueous.mixins.TA_Accessor_DropExperienceBlock;

public class ItemMultiTool extends DiggerItem implements ITabFiller, IToolMode, IStackAwareDamage, IMobDamageControl
{
	public ItemMultiTool(Properties properties)
	{
		// The dummy block tag leaves mining rules to the overrides below, and the default mode and
		// its attributes become the item's defaults.
		super(Tiers.DIAMOND, TagHelper.BLOCKS.DUMMY_TAG, properties
				.component(Roster.DataComponents.MULTITOOL_MODE.get(), MultiToolMode.DEFAULT)
				.attributes(MultiToolMode.DEFAULT.mode().getAttributes())
		);

		// On the client only, exposes the current mode's value as an item property named "mode".
		SideExecutor.runOnClient(() -> () -> ClientHelpers.addProperty(this, "mode", (stack, world, entity, seed) -> getToolMode(stack).getValue()));
	}

	@Override
	public void fillCreativeTab(CreativeModeTab.Output entries, CreativeModeTab.ItemDisplayParameters context)
	{
		// Adds one stack per mode, the broken one included.
		for (MultiToolMode.Enum mode : MultiToolMode.Enum.values()) entries.accept(newTool(mode));
	}

	public static ItemStack newTool(MultiToolMode.Enum mode)
	{
		ItemStack stack = new ItemStack(Roster.Items.MULTITOOL.get());
		setToolMode(stack, mode);
		// The broken stack is given full damage so it shows as worn out.
		if (mode == MultiToolMode.Enum.BROKEN) stack.setDamageValue(stack.getMaxDamage());
		return stack;
	}

	@Override
	public void verifyComponentsAfterLoad(ItemStack stack)
	{
		super.verifyComponentsAfterLoad(stack);
		StackMigrationHelper.migrateMultiTool(stack);
	}

	public static MultiToolMode.Enum getToolMode(ItemStack stack)
	{
		return stack.getOrDefault(Roster.DataComponents.MULTITOOL_MODE.get(), MultiToolMode.DEFAULT).mode();
	}

	/**
	 * Every mode change goes through here so the attribute modifiers always match the mode
	 * component.
	 */
	private static void setToolMode(ItemStack stack, MultiToolMode.Enum type)
	{
		stack.set(Roster.DataComponents.MULTITOOL_MODE.get(), new MultiToolMode(type));
		stack.set(DataComponents.ATTRIBUTE_MODIFIERS, type.getAttributes());
	}

	@Override
	public boolean changeMode(Player player, ItemStack stack, boolean reverse)
	{
		if (stack != null && stack.getItem() instanceof ItemMultiTool)
		{
			MultiToolMode.Enum type = getToolMode(stack);
			// A broken tool cannot cycle, and the method returns false for it and for any other
			// item.
			if (type != MultiToolMode.Enum.BROKEN)
			{
				setToolMode(stack, type.next(reverse));
				return true;
			}
		}
		return false;
	}

	@Override
	public String getDescriptionId(ItemStack stack)
	{
		// Appends the mode, giving a separate translation key for each mode.
		return super.getDescriptionId() + "." + getToolMode(stack).toString();
	}

	private Item getToolTypeItem(ItemStack stack)
	{
		Item item;

		switch (getToolMode(stack))
		{
			case AXE: item = Items.DIAMOND_AXE; break;
			case HOE: item = Items.DIAMOND_HOE; break;
			case PICKAXE: item = Items.DIAMOND_PICKAXE; break;
			case SHOVEL: item = Items.DIAMOND_SHOVEL; break;
			case WEAPON: item = Items.DIAMOND_SWORD; break;
			// BROKEN and any other mode fall back to a stick, so a broken tool mines and uses like
			// one.
			default: item = Items.STICK; break;
		}

		return item;
	}

	private ItemStack getToolTypeStack(ItemStack stack)
	{
		return new ItemStack(getToolTypeItem(stack));
	}

	@Override
	public boolean isCorrectToolForDrops(ItemStack stack, BlockState state)
	{
		return getToolTypeStack(stack).isCorrectToolForDrops(state);
	}

	@Override
	public float getDestroySpeed(ItemStack stack, BlockState state)
	{
		ItemStack tool = getToolTypeStack(stack);
		// Fifty percent faster than the matching diamond tool: if that tool gives 8, this returns
		// 12.
		return tool.getItem().getDestroySpeed(tool, state) * 1.5F;
	}

	@Override
	public int getEnchantmentValue()
	{
		// Enchantability follows the iron tier, not diamond.
		return Tiers.IRON.getEnchantmentValue();
	}

	@Override
	public boolean isValidRepairItem(ItemStack toRepair, ItemStack repair)
	{
		// Iron ingots and the two gem tags repair it, and an empty stack is rejected before the
		// tag lookup.
		return !repair.isEmpty() && TagHelper.isInTag(repair, TagHelper.Check.ANY, Tags.Items.INGOTS_IRON, Tags.Items.GEMS_BURNIUM, Tags.Items.GEMS_ENDIMIUM);
	}

	@Override
	public InteractionResult useOn(UseOnContext context)
	{
		InteractionResult toolResult = InteractionResult.PASS;
		Player player = context.getPlayer();
		if (player != null)
		{
			InteractionHand hand = context.getHand();
			ItemStack heldItem = player.getItemInHand(hand);
			if (!heldItem.isEmpty())
			{
				ItemStack tool = getToolTypeStack(heldItem);
				Direction direction = context.getClickedFace();
				// The clicked block itself. The 3x3 is centred there.
				BlockPos pos = context.getClickedPos();
				// Sneaking or axe mode applies the tool to the clicked block alone, and every
				// other mode applies it across a 3x3 area.
				if (!player.isShiftKeyDown() && getToolMode(heldItem) != MultiToolMode.Enum.AXE)
				{
					BlockPos.MutableBlockPos sPos = new BlockPos.MutableBlockPos();
					for (byte x = -1; x < 2; x++)
					{
						for (byte z = -1; z < 2; z++)
						{
							// The centre always uses the clicked position as it is, whatever the
							// face.
							if (x == 0 && z == 0) sPos.set(pos.getX(), pos.getY(), pos.getZ());
							else
							{
								// Picks the plane of the clicked face: clicking the top of
								// (10,64,10) covers x 9..11 and z 9..11 at y 64, and a north or
								// south face varies x and y instead.
								switch (direction)
								{
									case DOWN: case UP: sPos.set(pos.getX() + x, pos.getY(), pos.getZ() + z); break;
									case NORTH: case SOUTH: sPos.set(pos.getX() + x, pos.getY() + z, pos.getZ()); break;
									case EAST: case WEST: sPos.set(pos.getX(), pos.getY() + x, pos.getZ() + z); break;
								}
							}

							InteractionResult resultType = tool.getItem().useOn(new UseContext(context.getLevel(), player, hand, tool, Helpers.fakeMOP(sPos, direction)));
							// The result is SUCCESS if any of the nine uses consumed the action,
							// and PASS otherwise.
							if (resultType.consumesAction()) toolResult = InteractionResult.SUCCESS;
						}
					}
				}
				else toolResult = tool.getItem().useOn(new UseContext(context.getLevel(), player, hand, tool, Helpers.fakeMOP(pos, direction)));
			}
		}

		return toolResult;
	}

	@Override
	public float getBreakSpeed(ItemStack stack, Player player, BlockState state, float original, BlockPos pos)
	{
		Level world = player.level();
		MultiToolMode.Enum type = getToolMode(stack);
		// Only pickaxe and shovel slow down for area mining, and other modes keep the normal
		// speed.
		if (type != MultiToolMode.Enum.PICKAXE && type != MultiToolMode.Enum.SHOVEL) return original;

		if (!player.isShiftKeyDown() && isToolEffective(world, pos, world.getBlockState(pos), stack, player))
		{
			List<BlockPos> blockPosList = getBlocksToHarvest(stack, player, pos, false);
			if (blockPosList.isEmpty()) return original;

			float baseHardness = state.getDestroySpeed(world, pos);
			float blockSpeed = original;
			float blockHardness = baseHardness;

			for (BlockPos sPos : blockPosList)
			{
				BlockState sState = world.getBlockState(sPos);
				blockSpeed += player.getDestroySpeed(sState);
				blockHardness += sState.getDestroySpeed(world, sPos);
			}
			// Averages speed over hardness across all blocks, then divides by 0.75 per extra
			// block. Example: original 12, and the centre and eight neighbours each with speed 12
			// and hardness 1.5: 108/13.5 = 8, times 1.5 = 12, divided by 6 gives 2, six times
			// slower.
			return (blockSpeed / blockHardness) * baseHardness / (blockPosList.size() * 0.75F);
		}
		return original;
	}

	/**
	 * Keyed by player, each entry holds the last list with its mode name, centre and facing, and
	 * is dropped 5 seconds after it was last read.
	 */
	private static final Cache<Player, HarvestList> HARVEST_CACHE = CacheBuilder.newBuilder().expireAfterAccess(5, TimeUnit.SECONDS).build();

	private List<BlockPos> getBlocksToHarvest(ItemStack stack, Player player, BlockPos pos, boolean posMine)
	{
		MultiToolMode.Enum toolType = getToolMode(stack);

		HarvestList cached = HARVEST_CACHE.getIfPresent(player);
		// When actually mining, the cache is checked with no facing, before any ray trace, so the
		// list built while breaking can be reused.
		if (posMine && cached != null && cached.matches(toolType.name(), pos, null)) return cached.results();

		Level world = player.level();
		// The face comes from the player's own view ray, with fluids ignored.
		Direction facing = getPlayerPOVHitResult(world, player, ClipContext.Fluid.NONE).getDirection();

		// The break-speed path reuses an entry only when the facing matches as well.
		if (!posMine && cached != null && cached.matches(toolType.name(), pos, facing)) return cached.results();

		List<BlockPos> blockPosList = new ArrayList<>();
		BlockPos.MutableBlockPos sPos = new BlockPos.MutableBlockPos(pos.getX(), pos.getY(), pos.getZ());

		// Axe mode runs a breadth-first search over all 26 neighbours of each log found.
		if (getToolMode(stack) == MultiToolMode.Enum.AXE)
		{
			List<Long> processed = new ArrayList<>();
			ArrayDeque<BlockPos> queue = new ArrayDeque<>();
			queue.add(pos);

			// The 512 limit is checked only before each queued position, so one pass can push the
			// list slightly past it.
			while (!queue.isEmpty() && blockPosList.size() <= 512)
			{
				BlockPos qPos = queue.peekFirst();
				for (byte x = -1; x < 2; x++)
				{
					for (byte z =-1; z < 2; z++)
					{
						for (byte y = -1; y < 2; y++)
						{
							if (x != 0 || y != 0 || z != 0)
							{
								sPos.set(qPos.getX() + x, qPos.getY() + y, qPos.getZ() + z);
								// Positions are stored as packed longs so each one is examined
								// only once across the whole search.
								Long sl = sPos.asLong();
								if (!processed.contains(sl))
								{
									processed.add(sl);
									// A neighbour is kept and queued only if the player may use
									// the item there, it is not air, and it is in the logs tag.
									if (player.mayUseItemAt(sPos, Direction.UP, stack))
										if (!world.isEmptyBlock(sPos))
											if (TagHelper.isInTag(world.getBlockState(sPos), BlockTags.LOGS))
											{
												blockPosList.add(sPos.immutable());
												queue.add(sPos.immutable());
											}
								}
							}
						}
					}
				}
				// The head is dropped only after its neighbours have been queued.
				queue.removeFirst();
			}
		}
		else
		{
			// Other modes take the eight neighbours of the target in the plane facing the player,
			// never the centre, and keep those the mode's tool is effective on.
			for (byte x = -1; x < 2; x++)
			{
				for (byte z = -1; z < 2; z++)
				{
					if (x != 0 || z != 0)
					{
						switch (facing)
						{
							case DOWN: case UP: sPos.set(pos.getX() + x, pos.getY(), pos.getZ() + z); break;
							case NORTH: case SOUTH: sPos.set(pos.getX() + x, pos.getY() + z, pos.getZ()); break;
							case EAST: case WEST: sPos.set(pos.getX(), pos.getY() + x, pos.getZ() + z); break;
							default: continue;
						}
						if (player.mayUseItemAt(sPos, facing, stack))
							if (!world.isEmptyBlock(sPos))
								if (isToolEffective(world, sPos, player.level().getBlockState(sPos), stack, player))
									blockPosList.add(sPos.immutable());
					}
				}
			}
		}

		// Whichever list was built is cached, and the list may be empty.
		HARVEST_CACHE.put(player, new HarvestList(toolType.name(), pos, facing, blockPosList));
		return blockPosList;
	}

	@Override
	public boolean mineBlock(ItemStack stack, Level world, BlockState state, BlockPos pos, LivingEntity entity)
	{
		MultiToolMode.Enum type = getToolMode(stack);
		// A broken tool neither takes damage nor mines extra blocks.
		if (type == MultiToolMode.Enum.BROKEN) return false;

		float baseHardness = state.getDestroySpeed(world, pos);
		// The target costs one durability unless it breaks instantly.
		if (baseHardness > 0F) stack.hurtAndBreak(1, entity, EquipmentSlot.MAINHAND);
		if (getToolMode(stack) == MultiToolMode.Enum.BROKEN)
		{
			stack.setCount(1);
			// Calls the interface default directly, skipping this class's override, so the damage
			// is held at maximum minus one.
			IStackAwareDamage.super.setDamageValue(stack, getMaximumDamage(stack) - 1);
		}

		if (type != MultiToolMode.Enum.PICKAXE && type != MultiToolMode.Enum.SHOVEL && type != MultiToolMode.Enum.AXE) return true;
		// Area mining happens only on the server and only for a ServerPlayer.
		if (world.isClientSide() || !(entity instanceof ServerPlayer)) return true;

		ServerPlayer player = (ServerPlayer)entity;
		if (!player.isShiftKeyDown() && isToolEffective(world, pos, state, stack, player))
		{
			List<BlockPos> blockPosList = getBlocksToHarvest(stack, player, pos, true);
			if (blockPosList.isEmpty()) return true;

			// The counter starts at 1 for the target, and each extra block with positive hardness
			// adds one and costs durability on every multiple of 3. Eight such neighbours take the
			// counter to 9, costing 3 more points and 4 in all.
			int counter = 1;

			for (BlockPos sPos : blockPosList)
			{
				// Stops partway through the list once the tool breaks.
				if (getToolMode(stack) == MultiToolMode.Enum.BROKEN)
				{
					stack.setCount(1);
					IStackAwareDamage.super.setDamageValue(stack, getMaximumDamage(stack) - 1);
					return true;
				}

				BlockState sState = world.getBlockState(sPos);
				// Blocks with negative hardness are skipped.
				if (sState.getDestroySpeed(world, sPos) < 0F) continue;

				int exp = 0;
				// Experience is rolled only when the stack has silk touch, with a base amount set
				// by block type.
				if (Helpers.getEnchantmentLevel(stack, player.registryAccess(), Enchantments.SILK_TOUCH) != 0)
				{
					switch (sState.getBlock())
					{
						case TA_Accessor_DropExperienceBlock experienceBlock: exp += experienceBlock.getExp().sample(world.random); break;
						case RedStoneOreBlock redStoneOreBlock: exp += 1 + world.random.nextInt(5); break;
						case SculkCatalystBlock sculkCatalystBlock: exp += world.random.nextInt(5); break;
						case SculkSensorBlock sculkSensorBlock: exp += 5; break;
						case SculkShriekerBlock sculkShriekerBlock: exp += 5; break;
						case SpawnerBlock spawnerBlock: exp += 15 + world.random.nextInt(15) + world.random.nextInt(15); break;
						default:
					}
					// Adds half the base, times a random 0 to fortune-1. With fortune 3 and base 4
					// this adds 0, 2 or 4, and without fortune it adds nothing.
					exp += (int)(exp * world.random.nextInt(Math.max(1, Helpers.getEnchantmentLevel(stack, player.registryAccess(), Enchantments.FORTUNE))) * 0.5);
				}

				if (sState.getDestroySpeed(world, sPos) > 0F)
				{
					counter += 1;
					if (counter % 3 == 0) stack.hurtAndBreak(1, entity, EquipmentSlot.MAINHAND);
				}

				// The block entity is read before removal so playerDestroy can still receive it.
				BlockEntity sTile = world.getBlockEntity(sPos);

				if (player.getAbilities().instabuild)
				{
					// In creative mode the block is removed with no drops or experience.
					removeBlock(world, sPos, player, false);
				}
				else
				{
					boolean harvest = player.hasCorrectToolForDrops(sState);
					boolean removed = removeBlock(world, sPos, player, harvest);

					// Drops come through the block's own playerDestroy with a copy of the stack,
					// and only when the player can harvest the block.
					if (removed && harvest) sState.getBlock().playerDestroy(world, player, sPos, sState, sTile, stack.copy());

					// Orbs spawn only if the block was removed and experience is above zero, and
					// only while the doTileDrops game rule is on.
					if (removed && exp > 0 && world instanceof ServerLevel && world.getGameRules().getBoolean(GameRules.RULE_DOBLOCKDROPS))
					{
						ExperienceOrb.award((ServerLevel)world, Vec3.atCenterOf(sPos), exp);
					}
				}
			}
		}
		return true;
	}

	private boolean removeBlock(Level world, BlockPos pos, Player player, boolean canHarvest)
	{
		BlockState state = world.getBlockState(pos);
		// playerWillDestroy runs before removal, and destroy runs only if the removal succeeded.
		state.getBlock().playerWillDestroy(world, pos, state, player);

		boolean removed = world.removeBlock(pos, false);
		if (removed) state.getBlock().destroy(world, pos, state);

		return removed;
	}

	private boolean isToolEffective(Level world, BlockPos pos, BlockState state, ItemStack stack, Player player)
	{
		// The block must not be unbreakable and the mode's vanilla tool must be correct for its
		// drops, so a broken tool uses a stick's rules.
		return state.getDestroySpeed(world, pos) >= 0F && getToolTypeStack(stack).isCorrectToolForDrops(state);
	}

	@Override
	public void setDamageValue(ItemStack stack, int damage)
	{
		// Lowering damage on a broken tool, as repair does, switches it back to pickaxe mode.
		if (damage < getDamageValue(stack) && getToolMode(stack) == MultiToolMode.Enum.BROKEN) setToolMode(stack, MultiToolMode.Enum.PICKAXE);
		// Damage that would leave less than one point is held at maximum minus one and turns the
		// mode to broken: with a maximum of 100, damage 100 is stored as 99.
		if (getMaximumDamage(stack) - damage < 1)
		{
			damage = getMaximumDamage(stack) - 1;
			setToolMode(stack, MultiToolMode.Enum.BROKEN);
		}

		IStackAwareDamage.super.setDamageValue(stack, damage);
	}

	@Override
	public DamageSource getDamageSource(Player player, Entity target)
	{
		// Hits use the mod's multitool damage type, with the player as the source.
		return new MyDamageSource(Roster.DamageTypes.MULTITOOL, player, player.registryAccess());
	}

	@Override
    public Boolean preformSweepAttack(ItemStack stack, Player player, Entity target)
    {
		// Sweeps only in weapon mode, and returns null rather than false for stacks that are not
		// this item.
		if (!stack.isEmpty() && stack.getItem() == this)
			return (getToolMode(stack) == MultiToolMode.Enum.WEAPON);
		return null;
    }

	@Override
	public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker)
	{
		if (!stack.isEmpty() && stack.getItem() == this)
		{
			MultiToolMode.Enum type = getToolMode(stack);
			// Weapon, pickaxe and axe modes set the target on fire for 4 seconds, and the base
			// post-hurt handling still runs for every mode.
			if (type == MultiToolMode.Enum.WEAPON || type == MultiToolMode.Enum.PICKAXE || type == MultiToolMode.Enum.AXE) target.igniteForSeconds(4F);
		}
		super.postHurtEnemy(stack, target, attacker);
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag)
	{
		// The mode-change hint is hidden while broken, since changeMode refuses broken tools.
		if (getToolMode(stack) != MultiToolMode.Enum.BROKEN)
			ADD_CHANGE_INSTRUCTIONS.accept(tooltip, ClientStringUtil.translateAndComputeStyle("info.terraqueous.mode_change.multitool"));
	}

}
