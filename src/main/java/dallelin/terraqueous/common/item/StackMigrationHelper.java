/*
 * Converts item stacks that keep values under legacy keys in their custom NBT data into typed data
 * components, one static method per item kind. Each method copies the custom-data tag, reads any
 * known legacy key, clamps or maps its value, and writes the result as a component. It then
 * deletes that key from the copy. The custom-data component is removed from the stack only when
 * the copy ends up empty. A stack without custom data is left untouched, and a missing or mistyped
 * key simply sets no component, except where noted.
 */
package dallelin.terraqueous.common.item;

import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.component.CustomData;

import dallelin.core.common.rgb16.RGB16StackHelper;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.block.EnumOreBase;
import dallelin.terraqueous.common.component.ColorizerPresets;
import dallelin.terraqueous.common.component.HarvestMode;
import dallelin.terraqueous.common.component.MultiToolMode;
import dallelin.terraqueous.common.component.StaffMode;

class StackMigrationHelper
{
	static void migrateBurniumBelt(ItemStack stack)
	{
		if (stack.has(DataComponents.CUSTOM_DATA))
		{
			// copyTag gives a detached copy, so removing keys from it does not change the stack's
			// own custom data.
			CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();

			if (tag.contains("status", Tag.TAG_COMPOUND))
			{
				// The heat value is read from the top-level tag, not from inside the status
				// compound; the status compound is dropped either way.
				if (tag.contains("heat", Tag.TAG_SHORT))
				{
					stack.set(Roster.DataComponents.BELT_HEAT.get(), Mth.clamp(tag.getShort("heat"), 0, Short.MAX_VALUE));
				}

				tag.remove("status");
			}

			if (tag.isEmpty())
			{
				stack.remove(DataComponents.CUSTOM_DATA);
			}
		}
	}

	static void migrateCloudStaff(ItemStack stack)
	{
		if (stack.has(DataComponents.CUSTOM_DATA))
		{
			CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();

			if (tag.contains("mode"))
			{
				stack.set(Roster.DataComponents.STAFF_MODE.get(), StaffMode.of(tag.getString("mode")));
				tag.remove("mode");
			}

			// Stays 0 when neither legacy fluid key is present, so STAFF_FILL is set to 0 on any
			// stack that has custom data.
			double fluidFill = 0D;

			if (tag.contains("fluid_volume", Tag.TAG_INT))
			{
				// The stored amount is divided by 1000, so 2500 becomes a fill of 2.5; the result
				// is then clamped to 0..1024.
				fluidFill = tag.getInt("fluid_volume") / 1000D;
				tag.remove("fluid_volume");
			}
			else if (tag.contains("fluid", Tag.TAG_COMPOUND))
			{
				CompoundTag fluidTag = tag.getCompound("fluid");
				fluidFill = fluidTag.getInt("Amount") / 1000D;
				tag.remove("fluid");
			}

			stack.set(Roster.DataComponents.STAFF_FILL.get(), Mth.clamp(fluidFill, 0, 1024D));

			if (tag.isEmpty())
			{
				stack.remove(DataComponents.CUSTOM_DATA);
			}
		}
	}

	static void migrateColorizer(ItemStack stack)
	{
		if (stack.has(DataComponents.CUSTOM_DATA))
		{
			// The tag is copied before RGB16StackHelper.migrate runs, so the keys checked below
			// come from the data as it was before that call.
			CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
			RGB16StackHelper.migrate(stack);

			if (tag.contains("charge", Tag.TAG_SHORT))
			{
				stack.set(Roster.DataComponents.COLORIZER_CHARGE.get(), Mth.clamp((int)tag.getShort("charge"), 0, 512));
				tag.remove("charge");
			}

			if (tag.contains("rgb16presets", Tag.TAG_LIST))
			{
				String[] names = new String[18];
				Short[] values = new Short[18];
				ListTag tagList = tag.getList("rgb16presets", Tag.TAG_COMPOUND);

				// Reads at most 18 presets; when the list is shorter, the remaining names and
				// values stay null in the arrays passed to ColorizerPresets.
				for (byte index = 0; index < Math.min(tagList.size(), 18); index++)
				{
					CompoundTag tagPreset = tagList.getCompound(index);
					names[index] = tagPreset.getString("name");
					values[index] = tagPreset.getShort("rgb16");
				}

				stack.set(Roster.DataComponents.COLORIZER_PRESETS.get(), new ColorizerPresets(names, values));
				tag.remove("rgb16presets");
			}

			if (tag.isEmpty())
			{
				stack.remove(DataComponents.CUSTOM_DATA);
			}
		}
	}

	static void migrateDryingProgress(ItemStack stack)
	{
		if (stack.has(DataComponents.CUSTOM_DATA))
		{
			CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();

			if (tag.contains("BlockEntityTag", Tag.TAG_COMPOUND))
			{
				// getCompound returns the nested compound held by the copy, so removing progress
				// here also empties that compound inside the copy.
				CompoundTag blockTag = tag.getCompound("BlockEntityTag");

				if (blockTag.contains("progress"))
				{
					// Progress is clamped to 0..9 before it is stored.
					stack.set(Roster.DataComponents.DRYING_PROGRESS.get(), Mth.clamp(blockTag.getInt("progress"), 0, 9));
					blockTag.remove("progress");
				}

				if (blockTag.isEmpty())
				{
					tag.remove("BlockEntityTag");
				}
			}

			if (tag.isEmpty())
			{
				stack.remove(DataComponents.CUSTOM_DATA);
			}
		}
	}

	static void migrateFlowerSize(ItemStack stack)
	{
		if (stack.has(DataComponents.CUSTOM_DATA))
		{
			CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();

			if (tag.contains("BlockStateTag", Tag.TAG_COMPOUND))
			{
				CompoundTag stateTag = tag.getCompound("BlockStateTag");
				int size = stateTag.getInt("size");

				// Only positive sizes are written, and the clamp turns any of them into "1", so 3
				// is stored as "1". A zero or missing size just drops the legacy block-state tag.
				if (size > 0)
				{
					stack.set(DataComponents.BLOCK_STATE, new BlockItemStateProperties(Map.of("size", String.valueOf(Mth.clamp(size, 0, 1)))));
				}

				tag.remove("BlockStateTag");
			}

			if (tag.isEmpty())
			{
				stack.remove(DataComponents.CUSTOM_DATA);
			}
		}
	}

	static void migrateHammer(ItemStack stack)
	{
		if (stack.has(DataComponents.CUSTOM_DATA))
		{
			CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();

			if (tag.contains("charge", Tag.TAG_SHORT))
			{
				short charge = tag.getShort("charge");
				stack.set(Roster.DataComponents.HAMMER_CHARGE.get(), Mth.clamp(charge, 0, 25));
				// Rarity is chosen from the raw charge before clamping: any positive charge gives
				// EPIC and zero or less gives COMMON.
				stack.set(DataComponents.RARITY, charge > 0 ? Rarity.EPIC : Rarity.COMMON);
				tag.remove("charge");
			}

			if (tag.isEmpty())
			{
				stack.remove(DataComponents.CUSTOM_DATA);
			}
		}
	}

	static void migrateLeafFeature(ItemStack stack, int max)
	{
		if (stack.has(DataComponents.CUSTOM_DATA))
		{
			CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();

			if (tag.contains("type", Tag.TAG_INT))
			{
				// The upper bound comes from the caller, so each leaf kind can allow its own
				// number of feature types.
				stack.set(Roster.DataComponents.LEAF_FEATURE.get(), Mth.clamp(tag.getInt("type"), 0, max));
				tag.remove("type");
			}

			if (tag.isEmpty())
			{
				stack.remove(DataComponents.CUSTOM_DATA);
			}
		}
	}

	static void migrateMultiTool(ItemStack stack)
	{
		if (stack.has(DataComponents.CUSTOM_DATA))
		{
			CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();

			if (tag.contains("tool", Tag.TAG_STRING))
			{
				stack.set(Roster.DataComponents.MULTITOOL_MODE.get(), MultiToolMode.of(tag.getString("tool")));
				tag.remove("tool");
			}

			if (tag.isEmpty())
			{
				stack.remove(DataComponents.CUSTOM_DATA);
			}
		}
	}

	static void migrateOreBaseBlock(ItemStack stack)
	{
		if (stack.has(DataComponents.CUSTOM_DATA))
		{
			CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();

			if (tag.contains("BlockStateTag", Tag.TAG_COMPOUND))
			{
				CompoundTag stateTag = tag.getCompound("BlockStateTag");
				String base = stateTag.getString("ore_base");

				// The block state is set only when the stored name equals the serialized name of
				// some EnumOreBase constant. An unknown name writes nothing, yet the legacy tag is
				// still removed.
				for (EnumOreBase enumOreBase : EnumOreBase.values())
				{
					if (enumOreBase.getSerializedName().equals(base))
					{
						stack.set(DataComponents.BLOCK_STATE, new BlockItemStateProperties(Map.of("ore_base", enumOreBase.getSerializedName())));
						break;
					}
				}

				tag.remove("BlockStateTag");
			}

			if (tag.isEmpty())
			{
				stack.remove(DataComponents.CUSTOM_DATA);
			}
		}
	}

	static void migrateScythe(ItemStack stack)
	{
		if (stack.has(DataComponents.CUSTOM_DATA))
		{
			CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();

			// No type is checked here, so getBoolean supplies the stored value and a non-numeric
			// entry reads as false.
			if (tag.contains("sickle"))
			{
				stack.set(Roster.DataComponents.SCYTHE_SICKLE.get(), tag.getBoolean("sickle"));
				tag.remove("sickle");
			}

			if (tag.contains("mode", Tag.TAG_STRING))
			{
				stack.set(Roster.DataComponents.HARVEST_MODE.get(), HarvestMode.of(tag.getString("mode")));
				tag.remove("mode");
			}

			if (tag.isEmpty())
			{
				stack.remove(DataComponents.CUSTOM_DATA);
			}
		}
	}

	static void migrateToonTrotters(ItemStack stack)
	{
		if (stack.has(DataComponents.CUSTOM_DATA))
		{
			CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();

			if (tag.contains("status", Tag.TAG_COMPOUND))
			{
				if (tag.contains("active_state", Tag.TAG_BYTE))
				{
					// The byte is widened to int and clamped to -1..1, so a stored 5 becomes 1.
					stack.set(Roster.DataComponents.TOON_TROTTER_STATE.get(), Mth.clamp((int)tag.getByte("active_state"), -1, 1));
				}

				tag.remove("status");
			}

			if (tag.isEmpty())
			{
				stack.remove(DataComponents.CUSTOM_DATA);
			}
		}
	}

	static void migrateVineFeature(ItemStack stack)
	{
		if (stack.has(DataComponents.CUSTOM_DATA))
		{
			CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();

			if (tag.contains("has_fruit"))
			{
				// The legacy fruit flag becomes the PLANT_GROWTH boolean component unchanged.
				stack.set(Roster.DataComponents.PLANT_GROWTH.get(), tag.getBoolean("has_fruit"));
				tag.remove("has_fruit");
			}

			if (tag.isEmpty())
			{
				stack.remove(DataComponents.CUSTOM_DATA);
			}
		}
	}
}
