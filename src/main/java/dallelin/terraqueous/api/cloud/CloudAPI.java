/*
 * Holds the shared registries and query helpers for cloud blocks and cloud walking. Classification
 * works in layers: a block implementing ICloud answers for itself. Otherwise, a block counts as a
 * cloud if its material is materialCloud or if its registry name was added with addCloudBlock,
 * whose boolean also marks it kickable. Walking permission is tracked per entity UUID as a set of
 * named sources. Grants from several sources can overlap, and the ability lasts until every source
 * is revoked; players with either of two ability flags set pass without any grant.
 */
package dallelin.terraqueous.api.cloud;

import com.google.common.base.Strings;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.MaterialColor;
import net.minecraft.block.material.PushReaction;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.tags.ITag;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;

public class CloudAPI
{
	/**
	 * Boolean state property named "generated"; isCloudKickable and getKickable read it from
	 * states that may not define it.
	 */
	public static final BooleanProperty KICKABLE				= BooleanProperty.func_177716_a("generated");
	/**
	 * Any state with this material counts as a cloud in isCloud(BlockState), whether registered or
	 * not.
	 */
	public static final Material materialCloud					= new Material(MaterialColor.field_151660_b, false, true, false, false, false, false, PushReaction.DESTROY);
	public static       SoundType soundTypeCloud				= new SoundType(1F, -5F, SoundEvents.field_187807_fF, SoundEvents.field_187815_fJ, SoundEvents.field_187813_fI, SoundEvents.field_187811_fH, SoundEvents.field_187809_fG);
	
	/**
	 * Maps a registry name to its punchable flag: presence of the key means cloud, and a true
	 * value means kickable.
	 */
	private static final HashMap<String,Boolean> CLOUD_BLOCKS 	= new HashMap<>();
	private static final HashSet<String> CLOUD_WALK_ITEMS 		= new HashSet<>();
	public static final ITag.INamedTag<Item> TAG_CLOUD_WALK		= ItemTags.func_199901_a("terraqueous:status/cloud_walk");
	
	/**
	 * Maps an entity UUID to the normalized source names currently granting it cloud walking.
	 */
	private static final HashMap<UUID,HashSet<String>> CLOUD_WALKING_ENTITIES = new HashMap<>();
	
	/** Adds a Block to the list of Cloud Blocks, using the Block registry name as the key */
	public static void addCloudBlock(Block block, boolean punchable)
	{
		// Keys by registry name string, so this overload and the string overload fill the same
		// entries.
		if (block != null) addCloudBlock(block.getRegistryName().toString(), punchable);
	}
	
	/** Adds a Block to the list of Cloud Blocks */
	public static void addCloudBlock(String key, boolean punchable)
	{
		// A second call with the same key replaces the earlier punchable flag; null or empty keys
		// are ignored.
		if (!Strings.isNullOrEmpty(key)) CLOUD_BLOCKS.put(key, punchable);
	}
	
	/** Adds an Item to the list of Items that grant Cloud Walking */
	public static void addCloudWalkItem(ItemStack stack)
	{
		// Empty stacks are skipped, and only the item's registry name is stored, so stack count
		// and NBT play no part in the match.
		if (!stack.func_190926_b()) addCloudWalkItem(stack.func_77973_b().getRegistryName().toString());
	}
	
	/** Adds an Item to the list of Items that grant Cloud Walking */
	public static void addCloudWalkItem(String key)
	{
		if (!Strings.isNullOrEmpty(key)) CLOUD_WALK_ITEMS.add(key);
	}
	
	/** Grant an entity the ability to walk on Clouds */
	public static void grantCloudWalk(LivingEntity entity, String source)
	{
		// The source is lowercased and trimmed, so " Boots " and "boots" are one grant; granting
		// the same source twice still leaves a single entry.
		if (entity != null && !Strings.isNullOrEmpty(source)) getOrCreate(entity.func_110124_au()).add(source.toLowerCase().trim());
	}
	
	/** Revoke an entities ability to walk on Clouds */
	public static void revokeCloudWalk(LivingEntity entity, String source)
	{
		// Example: after granting "A" and "B", revoking " a " leaves {"b"}, so hasCloudWalk stays
		// true until "b" is revoked as well.
		if (entity != null && !Strings.isNullOrEmpty(source)) getOrCreate(entity.func_110124_au()).remove(source.toLowerCase().trim());
	}
	
	/** Does the entity have the ability to walk on Clouds */
	public static boolean hasCloudWalk(LivingEntity entity)
	{
		// True while at least one source remains. A null entity gives false, and querying an
		// unseen entity stores an empty set for it.
		return entity != null ? !getOrCreate(entity.func_110124_au()).isEmpty() : false;
	}
	
	/**
	 * Returns the stored set rather than a copy, so callers change the map's contents through it.
	 */
	private static Set<String> getOrCreate(UUID uuid)
	{
		if (!CLOUD_WALKING_ENTITIES.containsKey(uuid)) CLOUD_WALKING_ENTITIES.put(uuid, new HashSet<String>());
		return CLOUD_WALKING_ENTITIES.get(uuid);
	}
	
	/** Is the entity able to walk on Cloud */
	public static boolean entityCanBeOnClouds(LivingEntity entity)
	{
		// Players with either checked ability flag pass before any grants are consulted. A null
		// entity fails the instanceof test and is caught by the null check below.
		if (entity instanceof PlayerEntity && (((PlayerEntity)entity).field_71075_bZ.field_75098_d || ((PlayerEntity)entity).field_71075_bZ.field_75101_c))
		{
			return true;
		}
		
		return entity != null && CloudAPI.hasCloudWalk(entity);
	}
	
	/** Is the supplied BlockState classified as a Cloud */
	public static boolean isCloud(BlockState state, IBlockReader world, BlockPos pos)
	{
		// ICloud blocks decide entirely for themselves, even if their material is materialCloud.
		if (state.func_177230_c() instanceof ICloud)
		{
			return ((ICloud)state.func_177230_c()).isCloudBlock(state, world, pos);
		}
		else return isCloud(state);
	}
	
	/** Is the supplied BlockState classified as a Cloud */
	public static boolean isCloud(BlockState state)
	{
		// The material test runs first; registered blocks count as clouds whatever their punchable
		// flag, including false.
		if (state.func_185904_a() == materialCloud)
		{
			return true;
		}
		else
		{
			ResourceLocation id = state.func_177230_c().getRegistryName();
			return id != null && CLOUD_BLOCKS.containsKey(id.toString());
		}
	}
	
	/** Is the supplied ItemStack capable of granting Cloud Walking */
	public static boolean isCloudWalkItem(ItemStack stack)
	{
		// Empty stacks give false; otherwise the item qualifies through either the cloud_walk item
		// tag or a registered name.
		return !stack.func_190926_b() ? TAG_CLOUD_WALK.func_230235_a_(stack.func_77973_b()) || CLOUD_WALK_ITEMS.contains(stack.func_77973_b().getRegistryName().toString()) : false;
	}
	
	/** Is the supplied BlockState a cloud that can be kicked */
	public static boolean isCloudKickable(BlockState state, IWorldReader world, BlockPos pos)
	{
		if (state.func_177230_c() instanceof ICloud)
		{
			return ((ICloud)state.func_177230_c()).isCloudKickable(state, world, pos);
		}
		else
		{
			boolean val = false;
			
			// Reading an absent property throws, and the catch turns that into false.
			try { val = state.func_177229_b(KICKABLE); } // Not all blocks have this property
			catch (Exception ex) { val = false; }
			
			// Kickable if the state's property is true or the block is registered with true.
			// Example: a registered block with flag false and no property gives false.
			return val || isCloudKickable(state.func_177230_c());
		}
	}
	
	/** Is the supplied BlockState a cloud that can be kicked */
	public static boolean isCloudKickable(Block block)
	{
		ResourceLocation id = block.getRegistryName();
		// containsKey comes before get, because unboxing the null returned for a missing key would
		// throw.
		return id != null && CLOUD_BLOCKS.containsKey(id.toString()) && CLOUD_BLOCKS.get(id.toString());
	}
	
	/** Get the KICKABLE property off a Cloud BlockState */
	public static boolean getKickable(BlockState state)
	{
		// Same property read as in isCloudKickable, but with no ICloud check and no registry
		// fallback.
		boolean val = false;
		
		try { val = state.func_177229_b(KICKABLE); }
		catch (Exception ex) { val = false; }
		
		return val;
	}
	
	public static enum CloudType implements IStringSerializable
	{
		LIGHT("light", MaterialColor.field_197655_T), DENSE("dense", MaterialColor.field_193568_T), STORM("storm", MaterialColor.field_193560_ab);
		
		private final String name;
		private final MaterialColor color;
		
		private CloudType(String name, MaterialColor color) { this.name = name; this.color = color; }
		
		@Override
		public String func_176610_l() { return name; }
		
		@Override
		public String toString() { return name; }
		
		@Deprecated
		public byte getID() { return (byte)ordinal(); }
		
		public static CloudType byID(int id)
		{
			CloudType[] values = CloudType.values();
			// Out-of-range ids fall back to LIGHT: byID(1) gives DENSE, while byID(3) and byID(-1)
			// give LIGHT.
			return id >= 0 && id < values.length ? values[id] : LIGHT;
		}
		
		public MaterialColor getColor() { return color; }
	}
}
