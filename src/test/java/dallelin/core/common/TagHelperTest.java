/*
 * Registers two items under a test namespace and binds tags to their holders directly, so
 * TagHelper answers from those bindings alone. The first test covers single-tag checks on block
 * states and stacks, and the ANY and ALL modes over several tags. The second covers turning config
 * strings into entry lists and tag keys: a leading '#', surrounding spaces, unknown names, names
 * with uppercase letters, invalid characters, and the empty string.
 */
package dallelin.core.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Tag answers come from the tags bound to each entry's holder; tag names from config files that
 * are not valid ids give nothing instead of failing.
 */
class TagHelperTest
{
	private static final Item RUBY = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("tag_helper_test", "ruby"), new Item(new Item.Properties()));
	private static final Item DUST = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("tag_helper_test", "dust"), new Item(new Item.Properties()));
	/**
	 * getTagKey takes names with or without '#'; the later string lookups must resolve to these
	 * same keys to find the bound entries.
	 */
	private static final TagKey<Item> GEMS = TagHelper.ITEMS.getTagKey("tag_helper_test:gems");
	private static final TagKey<Item> RED = TagHelper.ITEMS.getTagKey("#tag_helper_test:red");

	static
	{
		// Static initialisers run in textual order, so RUBY, DUST, GEMS and RED already exist
		// here. RUBY gets both tags and DUST only RED.
		RUBY.builtInRegistryHolder().bindTags(List.of(GEMS, RED));
		DUST.builtInRegistryHolder().bindTags(List.of(RED));
	}

	@Test
	void membershipIsAnsweredFromTheBoundTags()
	{
		Block sand = new Block(BlockBehaviour.Properties.of());
		TagKey<Block> sands = TagHelper.BLOCKS.getTagKey("c:sands");
		sand.builtInRegistryHolder().bindTags(List.of(sands));

		assertTrue(TagHelper.isInTag(sand.defaultBlockState(), sands));
		assertFalse(TagHelper.isInTag(sand.defaultBlockState(), TagHelper.BLOCKS.DUMMY_TAG));
		// The location is the same, but a block tag key is a different tag from the item tag.
		assertFalse(TagHelper.isInTag(new ItemStack(RUBY), TagHelper.BLOCKS.getTagKey("tag_helper_test:gems")), "a block tag of the same name is another tag");
		assertFalse(TagHelper.isInTag(ItemStack.EMPTY, GEMS));

		// DUST carries only RED, so ANY is true and ALL is false; RUBY carries both, so ALL holds.
		// ANY with no tags listed is false.
		assertTrue(TagHelper.isInTag(new ItemStack(DUST), TagHelper.Check.ANY, GEMS, RED));
		assertFalse(TagHelper.isInTag(new ItemStack(DUST), TagHelper.Check.ALL, GEMS, RED));
		assertTrue(TagHelper.isInTag(new ItemStack(RUBY), TagHelper.Check.ALL, GEMS, RED));
		assertFalse(TagHelper.isInTag(new ItemStack(RUBY), TagHelper.Check.ANY));
	}

	@Test
	void configNamesListTheTagsEntriesAndBadNamesListNothing()
	{
		// Compared as an ordered list, with RUBY before DUST.
		assertEquals(List.of(RUBY, DUST), TagHelper.ITEMS.getCollection("tag_helper_test:red"));
		// The '#' and the surrounding spaces are stripped before the lookup.
		assertEquals(List.of(RUBY), TagHelper.ITEMS.getCollection(" #tag_helper_test:gems "));
		assertEquals(List.of(), TagHelper.ITEMS.getCollection("tag_helper_test:unknown"));
		// Uppercase letters and a '#' inside the path make the id invalid, and each gives an empty
		// list instead of an exception, as does the empty string.
		assertEquals(List.of(), TagHelper.ITEMS.getCollection("Tag_Helper_Test:Red"));
		assertEquals(List.of(), TagHelper.ITEMS.getCollection("tag_helper_test:red#1"));
		assertEquals(List.of(), TagHelper.ITEMS.getCollection(""));
		// No biome has been bound to this tag, so the list is empty.
		assertEquals(List.of(), TagHelper.BIOMES.getCollection("c:is_hot"));

		// A name without a namespace falls into "minecraft".
		assertEquals(ResourceLocation.fromNamespaceAndPath("minecraft", "logs"), TagHelper.BLOCKS.getTagKey("logs").location());
		// Unlike getCollection, getTagKey throws on an invalid id, here because of the space.
		assertThrows(IllegalArgumentException.class, () -> TagHelper.ITEMS.getTagKey("c:bad name"));
	}
}
