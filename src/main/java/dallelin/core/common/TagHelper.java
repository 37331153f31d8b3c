package dallelin.core.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Tag keys made from names, and tag membership answered through each entry's registry holder,
 * for one registry. Names come from code and from config files; a config name that is not a
 * valid id gives no entries rather than an error.
 */
public class TagHelper<T>
{
	public static final TagHelper<Block> BLOCKS = new TagHelper<>(Registries.BLOCK, BuiltInRegistries.BLOCK, Block::builtInRegistryHolder);
	public static final TagHelper<Item> ITEMS = new TagHelper<>(Registries.ITEM, BuiltInRegistries.ITEM, Item::builtInRegistryHolder);
	/**
	 * Biomes live in the world's registries, not a static one, so this only makes keys.
	 */
	public static final TagHelper<Biome> BIOMES = new TagHelper<>(Registries.BIOME, null, null);

	// The characters vanilla allows in an id: the namespace, and the path, which may hold '/'.
	private static final Pattern NAMESPACE = Pattern.compile("[a-z0-9_.-]+");
	private static final Pattern PATH = Pattern.compile("[a-z0-9_.\\-/]+");

	/**
	 * A tag no entry is in, for tools that must name a mineable tag but mine by other rules.
	 */
	public final TagKey<T> DUMMY_TAG;

	private final ResourceKey<? extends Registry<T>> registryKey;
	private final Registry<T> registry;
	private final Function<T, ? extends Holder<T>> holders;

	public TagHelper(ResourceKey<? extends Registry<T>> registryKey, Registry<T> registry, Function<T, ? extends Holder<T>> holders)
	{
		this.registryKey = registryKey;
		this.registry = registry;
		this.holders = holders;
		this.DUMMY_TAG = TagKey.create(registryKey, ResourceLocation.fromNamespaceAndPath("dallelin", "dummy"));
	}

	/**
	 * The key for a tag name such as "c:dusts" or "#c:dusts". A name without a namespace is in
	 * "minecraft", as ids are.
	 *
	 * @throws IllegalArgumentException when the name is not a valid id
	 */
	public TagKey<T> getTagKey(String name)
	{
		ResourceLocation id = parseId(name);
		if (id == null) throw new IllegalArgumentException("Not a valid tag name: '" + name + "'");
		return TagKey.create(this.registryKey, id);
	}

	/**
	 * True when the value's holder is bound to the tag.
	 */
	public boolean isInTag(T value, TagKey<T> tag)
	{
		if (value == null || tag == null || this.holders == null) return false;
		Holder<T> holder = this.holders.apply(value);
		return holder != null && holder.is(tag);
	}

	/**
	 * The entries in the named tag, in registry order. A name that is not a valid id, an unknown
	 * tag, or a registry this helper cannot list gives an empty list.
	 */
	public List<T> getCollection(String name)
	{
		ResourceLocation id = parseId(name);
		if (id == null || this.registry == null) return Collections.emptyList();
		TagKey<T> tag = TagKey.create(this.registryKey, id);
		List<T> entries = new ArrayList<>();
		for (T value : this.registry) if (this.isInTag(value, tag)) entries.add(value);
		return entries;
	}

	/**
	 * Reads an id the way vanilla does, with a leading '#' and surrounding spaces allowed; null
	 * when it is empty or holds characters an id may not (upper case, spaces, a second ':').
	 */
	static ResourceLocation parseId(String name)
	{
		if (name == null) return null;
		String text = name.trim();
		if (text.startsWith("#")) text = text.substring(1);
		int colon = text.indexOf(':');
		String namespace = colon < 0 ? "minecraft" : text.substring(0, colon);
		String path = colon < 0 ? text : text.substring(colon + 1);
		if (!NAMESPACE.matcher(namespace).matches() || !PATH.matcher(path).matches()) return null;
		return ResourceLocation.fromNamespaceAndPath(namespace, path);
	}

	/**
	 * A block tag asks the state's block; a key of another registry answers false.
	 */
	@SuppressWarnings("unchecked")
	public static boolean isInTag(BlockState state, TagKey<?> tag)
	{
		return state != null && tag != null && Registries.BLOCK.equals(tag.registry()) && BLOCKS.isInTag(state.getBlock(), (TagKey<Block>) tag);
	}

	/**
	 * An item tag asks the stack's item; an empty stack and a key of another registry answer
	 * false.
	 */
	@SuppressWarnings("unchecked")
	public static boolean isInTag(ItemStack stack, TagKey<?> tag)
	{
		return stack != null && !stack.isEmpty() && tag != null && Registries.ITEM.equals(tag.registry()) && ITEMS.isInTag(stack.getItem(), (TagKey<Item>) tag);
	}

	@SafeVarargs
	public static boolean isInTag(BlockState state, Check check, TagKey<Block>... tags)
	{
		return check.test(tag -> isInTag(state, tag), tags);
	}

	@SafeVarargs
	public static boolean isInTag(ItemStack stack, Check check, TagKey<Item>... tags)
	{
		return check.test(tag -> isInTag(stack, tag), tags);
	}

	/**
	 * How several tags are asked: in any one of them, or in all of them. Asked of no tags at all,
	 * both answer false.
	 */
	public enum Check
	{
		ANY,
		ALL;

		<K> boolean test(Predicate<K> inTag, K[] tags)
		{
			if (tags == null || tags.length == 0) return false;
			for (K tag : tags)
			{
				boolean in = inTag.test(tag);
				if (this == ANY && in) return true;
				if (this == ALL && !in) return false;
			}
			return this == ALL;
		}
	}
}
