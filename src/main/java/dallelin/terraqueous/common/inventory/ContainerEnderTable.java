/*
 * Runs the menu for the ender table: a one-item enchant slot, a catalyst slot and the player's
 * inventory, with three enchant offers worked out from the enchant power around the table. Every
 * change to the two table slots goes through slotsChanged. It first asks EnderTableRecipeHandler
 * for custom recipes; otherwise, on the server, it rolls vanilla-style costs and clue enchantments
 * from the synced seed. The offer arrays are bound to data slots so the client receives them, and
 * a refresh flag tells the client when to rebuild its tooltips. clickMenuButton applies the chosen
 * offer through the same recipe-or-vanilla split and then recomputes the offers.
 */
package dallelin.terraqueous.common.inventory;

import java.util.List;
import java.util.Optional;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.IdMap;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.Level;

import dallelin.core.common.Helpers;
import dallelin.core.common.TagHelper;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.api.machines.EnderTableRecipeHandler;
import dallelin.terraqueous.api.machines.IEnderTableRecipe;
import dallelin.terraqueous.common.misc.Tags;
import dallelin.terraqueous.common.tileentity.TileEntityEnderTable;
import dallelin.terraqueous.platform.TerraServices;

public class ContainerEnderTable extends AbstractContainerMenu
	{
	/**
	 * Overriding setChanged makes every change marked on these two slots recompute the offers
	 * through slotsChanged.
	 */
	private final Container tableInventory = new SimpleContainer(2)
	{
		public void setChanged()
		{
			super.setChanged();
			ContainerEnderTable.this.slotsChanged(this);
		}
	};

	/**
	 * Reseeded before each roll, from xpSeed or from xpSeed plus the offer index, so repeated
	 * rolls for the same seed and offer give the same enchantments.
	 */
	private final RandomSource random;
	private final DataSlot xpSeed;
	/**
	 * Per-offer values for offers 0 to 2, each element bound to its own data slot; enchantIds
	 * holds a registry id or -1 for no clue, and worldClue holds the clue's enchantment level.
	 */
	public final int[] experienceCost = new int[3];
	public final int[] enchantIds = new int[]{-1, -1, -1};
	public final int[] worldClue = new int[]{-1, -1, -1};
	/**
	 * Catalyst count each offer consumes; reset to 1, 2 and 3 for offers 0, 1 and 2 whenever the
	 * slots change.
	 */
	public final int[] materialCost = new int[3];
	/**
	 * Client-side text rebuilt in setData when the refresh flag arrives; it is not itself synced.
	 */
	public String[] tooltips = new String[3];

	/**
	 * Holds a TriState ordinal; it is the last data slot added, so it arrives with id 13.
	 */
	private final DataSlot refreshFlag;
	private final Level world;
	private final BlockPos pos;
	private final Player player;

	/**
	 * Slot indices follow the add order: 0 enchant, 1 catalyst, 2-28 main inventory, 29-37 hotbar;
	 * quickMoveStack depends on these numbers.
	 */
	public ContainerEnderTable(int id, Inventory invPlayer, TileEntityEnderTable tile)
		{
		super(Roster.Containers.ENDERTABLE.get(), id);
		this.random = RandomSource.create();
		this.xpSeed = DataSlot.standalone();
		this.refreshFlag = DataSlot.standalone();
		this.world = tile.getLevel();
		this.pos = tile.getBlockPos();
		this.player = invPlayer.player;

		// Enchantment Component
		this.addSlot(new SlotSingle(this.tableInventory, 0, 18, 41));

		// Catalyst Component
		this.addSlot(new Slot(this.tableInventory, 1, 38, 41));

		// Player Inventory
		for (int row = 0; row < 3; ++row)
			{
			for (int col = 0; col < 9; ++col)
				{
				// The main inventory starts at player index 9 because 0-8 is the hotbar; row 1,
				// col 2 maps to 2 + 9 + 9 = 20.
				this.addSlot(new Slot(invPlayer, col + row * 9 + 9, 11 + col * 18, 86 + row * 18));
				}
			}

		// Player Hotbar
		for (int col = 0; col < 9; ++col)
			{
			this.addSlot(new Slot(invPlayer, col, 11 + col * 18, 144));
			}

		// Sync Exp Values
		this.addDataSlot(DataSlot.shared(experienceCost, 0));
		this.addDataSlot(DataSlot.shared(experienceCost, 1));
		this.addDataSlot(DataSlot.shared(experienceCost, 2));
		// Taken from the player, so the offers stay the same until the player's enchantment seed
		// changes.
		this.addDataSlot(xpSeed).set(invPlayer.player.getEnchantmentSeed());

		// Sync Enchant Data Values
		this.addDataSlot(DataSlot.shared(enchantIds, 0));
		this.addDataSlot(DataSlot.shared(enchantIds, 1));
		this.addDataSlot(DataSlot.shared(enchantIds, 2));
		this.addDataSlot(DataSlot.shared(worldClue, 0));
		this.addDataSlot(DataSlot.shared(worldClue, 1));
		this.addDataSlot(DataSlot.shared(worldClue, 2));

		// Sync Material Values
		this.addDataSlot(DataSlot.shared(materialCost, 0));
		this.addDataSlot(DataSlot.shared(materialCost, 1));
		this.addDataSlot(DataSlot.shared(materialCost, 2));

		// Sync Special Flag
		this.addDataSlot(this.refreshFlag).set(TriState.KEEP.ordinal());
		}

	@Override
	public void setData(int id, int data)
		{
		super.setData(id, data);

		// Only the refresh flag (id 13) drives tooltips: CLEAR blanks them, while KEEP and UPDATE
		// rebuild them from the client's copy of the slots and its own enchant power scan.
		if (id == 13)
			{
			if (data == TriState.CLEAR.ordinal())
				{
				this.tooltips[0] = "";
				this.tooltips[1] = "";
				this.tooltips[2] = "";
				}
			else
				{
				float enchantPower = this.getTotalEnchantPower();
				EnderTableRecipeHandler.RecipeSet recipes = EnderTableRecipeHandler.INSTANCE.getRecipes(this.tableInventory.getItem(0), this.tableInventory.getItem(1), enchantPower, this.world);

				for (int index = 0; index < 3; index++)
					{
					this.tooltips[index] = EnderTableRecipeHandler.INSTANCE.getTooltip(recipes.get(index), this.tableInventory.getItem(0), this.tableInventory.getItem(1), IEnderTableRecipe.EnumOption.byIndex(index));
					}
				}
			}
		}

	@Override
	public void slotsChanged(Container inventory)
		{
		// Defaults before any offer is found: no cost, no clue, and a catalyst cost of offer index
		// + 1.
		for (int index = 0; index < 3; ++index)
			{
			this.experienceCost[index] = 0;
			this.materialCost[index] = 1 + index;
			this.enchantIds[index] = -1;
			this.worldClue[index] = -1;
			}

		// Set to CLEAR first so the client drops old tooltips unless a branch below sets UPDATE.
		this.refreshFlag.set(TriState.CLEAR.ordinal());

		if (inventory == this.tableInventory)
			{
			ItemStack enchantStack = inventory.getItem(0);
			ItemStack materialStack = inventory.getItem(1);
			if (!enchantStack.isEmpty())
				{
				float enchantPower = this.getTotalEnchantPower();
				EnderTableRecipeHandler.RecipeSet recipes = EnderTableRecipeHandler.INSTANCE.getRecipes(enchantStack, materialStack, enchantPower, this.world);

				// Custom recipes win: when any offer has a recipe result, its costs come from the
				// handler and the vanilla roll is skipped, so enchantIds stay -1.
				if (EnderTableRecipeHandler.INSTANCE.hasAnyEnchantResult(recipes, enchantStack, materialStack))
					{
					for (int index = 0; index < 3; index++)
						{
						IEnderTableRecipe.EnumOption option = IEnderTableRecipe.EnumOption.byIndex(index);
						this.experienceCost[index] = EnderTableRecipeHandler.INSTANCE.getExpCost(recipes.get(index), enchantStack, materialStack, option);
						this.materialCost[index] = EnderTableRecipeHandler.INSTANCE.getMaterialCost(recipes.get(index), enchantStack, materialStack, option);
						}
					this.refreshFlag.set(TriState.UPDATE.ordinal());
					}
				else if (enchantStack.isEnchantable())
					{
					// Blaze powder rerolls the offers. One powder is used (none in creative), and
					// a zero-level onEnchantmentPerformed gives the player a new enchantment seed,
					// which is copied into xpSeed. The rest of the powder goes back to the player
					// and the slot is emptied.
					if (!materialStack.isEmpty() && materialStack.getItem() == Items.BLAZE_POWDER)
						{
						if(!player.getAbilities().instabuild) materialStack.shrink(1);
						this.player.onEnchantmentPerformed(ItemStack.EMPTY, 0);
						this.xpSeed.set(this.player.getEnchantmentSeed());
						Helpers.giveItem(this.player, materialStack);
						inventory.setItem(1, ItemStack.EMPTY);
						}

					// Vanilla offers are rolled only on the server; the client gets them through
					// the data slots.
					if (!this.world.isClientSide())
						{
						this.random.setSeed(this.xpSeed.get());

						for (int set = 0; set < 3; ++set)
							{
							this.experienceCost[set] = EnchantmentHelper.getEnchantmentCost(this.random, set, (int) enchantPower, enchantStack);
							this.enchantIds[set] = -1;
							this.worldClue[set] = -1;

							// As on the vanilla table, an offer whose cost is below its tier
							// number is disabled; a roll of 1 for offer 2 (tier 3) becomes 0.
							if (this.experienceCost[set] < set + 1)
								{
								this.experienceCost[set] = 0;
								}

							// The platform hook gets the last word on each cost, after the tier
							// check.
							this.experienceCost[set] = TerraServices.COMMON.onEnchantmentLevelSet(this.world, this.pos, set, (int) enchantPower, enchantStack, this.experienceCost[set]);
							}

						// Enchantment Clue Check
						IdMap<Holder<Enchantment>> idmap = world.registryAccess().registryOrThrow(Registries.ENCHANTMENT).asHolderIdMap();
						for (int set = 0; set < 3; ++set)
							{
							// Clues are rolled only for enabled offers; getEnchantments reseeds
							// with xpSeed + set, so clickMenuButton later gets the same list and
							// the clue names an enchantment that will be applied.
							if (this.experienceCost[set] > 0)
								{
								List<EnchantmentInstance> list = this.getEnchantments(world.registryAccess(), enchantStack, set, this.experienceCost[set]);
								if (list != null && !list.isEmpty())
									{
									// Picks one listed enchantment to show; its holder id and
									// level are what the client displays.
									EnchantmentInstance enchantmentdata = list.get(this.random.nextInt(list.size()));
									enchantIds[set] = idmap.getId(enchantmentdata.enchantment);
									worldClue[set] = enchantmentdata.level;
									}
								else
									{
									// An offer that yields no enchantments is disabled rather than
									// shown without a clue.
									this.experienceCost[set] = 0;
									this.enchantIds[set] = -1;
									this.worldClue[set] = -1;
									}
								}
							}
						this.refreshFlag.set(TriState.UPDATE.ordinal());
						}
					}
				}
			}

		// Sends every slot and data value at once so the client gets the new offer arrays
		// together.
		this.broadcastFullState();
		}

	/**
	 * Sums the bonus from the 5x5 ring two blocks out, on the table's level and the two above,
	 * counting a block only when the space between it and the table is empty.
	 */
	private float getTotalEnchantPower()
		{
		float enchantPower = 0.0F;
		for (int scanZ = -1; scanZ <= 1; ++scanZ)
			{
			for (int scanX = -1; scanX <= 1; ++scanX)
				{
				for (int scanY = 0; scanY < 3; ++scanY)
					{
					// Skips the table's own column.
					if (scanZ != 0 || scanX != 0)
						{
						if (this.world.isEmptyBlock(this.pos.offset(scanX, scanY, scanZ)))
							{
							// For an edge neighbour such as (1, y, 0) the block at (2, y, 0)
							// counts; for a corner such as (1, y, 1) the blocks at (2, y, 2), (2,
							// y, 1) and (1, y, 2) count, covering all 16 ring positions per layer.
							enchantPower += this.getEnchantPower(this.world, this.pos.offset(scanX * 2, scanY, scanZ * 2));

							if (scanX != 0 && scanZ != 0)
								{
								enchantPower += this.getEnchantPower(this.world, this.pos.offset(scanX * 2, scanY, scanZ));
								enchantPower += this.getEnchantPower(this.world, this.pos.offset(scanX, scanY, scanZ * 2));
								}
							}
						}
					}
				}
			}

		return enchantPower;
		}

	private float getEnchantPower(Level world, BlockPos pos)
		{
		return TerraServices.COMMON.getEnchantPowerBonus(world, pos);
		}

	@Override
	public boolean clickMenuButton(Player player, int index)
		{
		// Rejects button ids outside the three offers before any array access.
		if (index < 0 || index >= this.experienceCost.length || index >= this.materialCost.length) return false;

		ItemStack enchantStack = this.tableInventory.getItem(0);
		ItemStack dustStack = this.tableInventory.getItem(1);
		float enchantPower = this.getTotalEnchantPower();
		IEnderTableRecipe.EnumOption option = IEnderTableRecipe.EnumOption.byIndex(index);
		// The custom recipe path comes first; an empty result falls through to the vanilla path.
		IEnderTableRecipe recipe = EnderTableRecipeHandler.INSTANCE.getRecipe(enchantStack, dustStack, enchantPower, option, this.world);
		ItemStack result = EnderTableRecipeHandler.INSTANCE.getEnchantResult(recipe, enchantStack, dustStack, option);

		if (!result.isEmpty())
			{
			// Outside creative the player needs the shown experience cost and the catalyst; this
			// path has no tier check and no client/server check.
			if (!player.getAbilities().instabuild && (player.experienceLevel < this.experienceCost[index] || !this.hasMaterialNeeded(index))) return false;

			enchantStack = result;

			if(!player.getAbilities().instabuild)
				{
				// Levels charged here are the full displayed cost, unlike the vanilla path, which
				// charges only the tier.
				player.onEnchantmentPerformed(enchantStack, this.experienceCost[index]);
				if (!dustStack.isEmpty()) dustStack.shrink(this.materialCost[index]);
				}

			this.tableInventory.setItem(0, enchantStack);
			if (dustStack.isEmpty())
				this.tableInventory.setItem(1, ItemStack.EMPTY);
			else
				this.tableInventory.setItem(1, dustStack);

			// The handler hook runs after the slots hold the result.
			EnderTableRecipeHandler.INSTANCE.doneEnchant(recipe, enchantStack, dustStack, enchantPower, option, this.world);
			return true;
			}

		// Tier number, 1-3; the vanilla path charges this many levels and catalyst items, not the
		// displayed cost.
		int level = index + 1;
		// Vanilla path: the player needs the catalyst the offer asks (index+1 Ender Dust when a
		// clue is shown) and an experience level at least as high as both the tier and the
		// displayed cost, unless in creative.
		if (this.hasMaterialNeeded(index) || player.getAbilities().instabuild)
			{
			if (this.experienceCost[index] > 0 && !enchantStack.isEmpty() && (player.experienceLevel >= level && player.experienceLevel >= this.experienceCost[index] || player.getAbilities().instabuild))
				{
				if (!this.world.isClientSide())
					{
					// Uses the same seed as the clue roll (xpSeed + index), so the list contains
					// the enchantment the clue showed.
					List<EnchantmentInstance> listEnchants = this.getEnchantments(this.world.registryAccess(), enchantStack, index, this.experienceCost[index]);
					if (listEnchants != null && !listEnchants.isEmpty())
						{
						player.onEnchantmentPerformed(enchantStack, level);
						boolean isBook = enchantStack.getItem() == Items.BOOK;

						// A plain book is swapped for an enchanted book before the enchantments
						// are added, and the new stack is stored in slot 0.
						if (isBook)
							{
							enchantStack = new ItemStack(Items.ENCHANTED_BOOK);
							this.tableInventory.setItem(0, enchantStack);
							}

						for (EnchantmentInstance enchantmentdata : listEnchants)
							enchantStack.enchant(enchantmentdata.enchantment, enchantmentdata.level);

						// Creative players keep their catalyst.
						if (!player.getAbilities().instabuild && !dustStack.isEmpty())
							{
							dustStack.shrink(level);

							if (dustStack.isEmpty())
								this.tableInventory.setItem(1, ItemStack.EMPTY);
							}

						player.awardStat(Stats.ENCHANT_ITEM);

						if (player instanceof ServerPlayer)
							CriteriaTriggers.ENCHANTED_ITEM.trigger((ServerPlayer) player, enchantStack, level);

						// Order matters: onEnchantmentPerformed changed the player's seed, so
						// xpSeed is refreshed before slotsChanged rolls fresh offers for the new
						// item.
						this.tableInventory.setChanged();
						this.xpSeed.set(player.getEnchantmentSeed());
						this.slotsChanged(this.tableInventory);
						this.world.playSound(null, this.pos, SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.BLOCKS, 1.0F, this.world.random.nextFloat() * 0.1F + 0.9F);
						}
					}

				// Returns true on the client too once the checks pass; only the server applies the
				// enchantment.
				return true;
				}

			return false;
			}

		return false;
		}

	/**
	 * Gives the same list for the same seed, index, stack and cost; returns an empty list when the
	 * enchanting-table tag is missing.
	 */
	private List<EnchantmentInstance> getEnchantments(RegistryAccess registryAccess, ItemStack stack, int index, int cost)
		{
		this.random.setSeed(this.xpSeed.get() + index);

		Optional<HolderSet.Named<Enchantment>> optional = registryAccess.registryOrThrow(Registries.ENCHANTMENT).getTag(EnchantmentTags.IN_ENCHANTING_TABLE);
		if (optional.isEmpty()) return List.of();

		List<EnchantmentInstance> list = EnchantmentHelper.selectEnchantment(this.random, stack, cost, optional.get().stream());
		// Books lose one random enchantment when more than one is rolled, as on the vanilla table.
		if (stack.is(Items.BOOK) && list.size() > 1)
			{
			list.remove(this.random.nextInt(list.size()));
			}

		return list;
		}

	/**
	 * Checks slot 1 against this offer's catalyst cost; offer 2 with the default cost 3 fails with
	 * two items, and a cost below 1 needs nothing.
	 */
	public boolean hasMaterialNeeded(int index)
		{
		if (this.materialCost[index] < 1) return true;

		ItemStack stack = this.tableInventory.getItem(1);
		if (stack.isEmpty() || this.materialCost[index] > stack.getCount()) return false;

		// Offers with a clue accept only items in the ender pearl dust tag; offers without one
		// accept any item.
		if (this.enchantIds[index] > -1) return TagHelper.isInTag(stack, Tags.Items.DUST_ENDERPEARL);

		return true;
		}

	/**
	 * Rolls against whatever is in slot 0 now, with the synced seed.
	 */
	public List<EnchantmentInstance> getEnchantments(int index, int cost)
		{
		return this.getEnchantments(this.world.registryAccess(), this.tableInventory.getItem(0), index, cost);
		}

	/**
	 * The value last synced through data slot 3.
	 */
	public int getEnchantmentSeed()
		{
		return this.xpSeed.get();
		}

	@Override
	public void removed(Player player)
		{
		super.removed(player);
		// The table slots belong to this menu, not the block entity, so their contents go back to
		// the player on close.
		this.clearContainer(player, this.tableInventory);
		}

	@Override
	public boolean stillValid(Player player)
		{
		// The menu stays open only while the block is still the ender table and the player is
		// within 8 blocks (64 squared) of its center.
		return this.world.getBlockState(this.pos).getBlock() == Roster.Blocks.ENDER_TABLE.get() && player.distanceToSqr(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D) <= 64.0D;
		}

	@Override
	public ItemStack quickMoveStack(Player player, int index)
		{
		ItemStack rStack = ItemStack.EMPTY;
		Slot slot = this.slots.get(index);

		if (slot != null && slot.hasItem())
			{
			ItemStack sStack = slot.getItem();
			rStack = sStack.copy();
			boolean nullify = false;

			// Table slots go to player slots 2-37, filling from the hotbar end.
			if (index == 0 || index == 1)
				{
				if (!this.moveItemStackTo(sStack, 2, 38, true)) return ItemStack.EMPTY;
				}
			else if (!this.slots.get(0).hasItem()) // Slot 0 not occupied - Input to it
				{
				// Only one item goes into the enchant slot; a larger stack is split.
				if (sStack.getCount() == 1)
					{
					this.slots.get(0).set(sStack.copy());
					sStack.setCount(0);
					}
				else if (sStack.getCount() >= 1)
					{
					this.slots.get(0).set(sStack.split(1));
					// After a one-item split the source slot still holds the rest, and this makes
					// the method return EMPTY for it.
					nullify = true;
					}
				}
			else if (!this.slots.get(1).hasItem() && sStack.getItem() == Items.BLAZE_POWDER && this.slots.get(0).hasItem() && this.slots.get(0).getItem().isEnchantable()) // Slot 1 not occupied and stack is blaze powder and Slot 0 is occupied and has enchantable item - Input to it
				{
				// Blaze powder goes in one at a time, so each move causes a single reroll in
				// slotsChanged.
				if (sStack.getCount() == 1)
					{
					this.slots.get(1).set(sStack.copy());
					sStack.setCount(0);
					}
				else if (sStack.getCount() >= 1)
					{
					this.slots.get(1).set(sStack.split(1));
					nullify = true;
					}
				}
			else if (!this.moveItemStackTo(sStack, 1, 2, true)) return ItemStack.EMPTY;

			if (sStack.getCount() == 0) slot.set(ItemStack.EMPTY);

			slot.setChanged();

			// Also returns EMPTY when nothing moved, because the count is unchanged.
			if (nullify || sStack.getCount() == rStack.getCount()) return ItemStack.EMPTY;

			slot.onTake(player, sStack);
			}

		return rStack;
		}

	/**
	 * Keeps the enchant slot at one item.
	 */
	private static class SlotSingle extends Slot
		{
		public SlotSingle(Container inventory, int index, int x, int y)
			{
			super(inventory, index, x, y);
			}

		@Override
		public int getMaxStackSize()
			{
			return 1;
			}
		}

	/**
	 * Stored by ordinal in the refresh flag (CLEAR 0, KEEP 1, UPDATE 2); reordering changes the
	 * synced values.
	 */
	private enum TriState
		{
			CLEAR, KEEP, UPDATE;
		}
	}
