/*
 * Defines a recipe ingredient that matches items by membership in a named tag, with a serializer
 * that reads and writes that tag name as JSON or as a packet string; both read paths rebuild the
 * ingredient through the same constructor.
 */
package dallelin.terraqueous.common.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.stream.Stream;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.JSONUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.crafting.IIngredientSerializer;

public class IngredientTag extends Ingredient
{
	/**
	 * Built once from tagName so test() can look it up in the item's tag set without parsing
	 * again.
	 */
	private final ResourceLocation tagLocation;
	/**
	 * Raw string kept so JSON and packet output repeat exactly what was parsed.
	 */
	private final String tagName;

	public IngredientTag(String tag)
	{
		super(Stream.of(new SingleItemList(ItemStack.field_190927_a)));
		this.tagName = tag;
		this.tagLocation = new ResourceLocation(tag);
	}

	@Override
	public boolean test(ItemStack stack)
	{
		// Matching depends only on the item's tags, so "a:b" matches any item tagged a:b.
		return stack != null && !stack.func_190926_b() && stack.func_77973_b().getTags().contains(tagLocation);
	}

	@Override
	public boolean isSimple()
	{
		return false;
	}

	@Override
	public IIngredientSerializer<? extends Ingredient> getSerializer()
	{
		return Serializer.INSTANCE;
	}

	@Override
	public JsonElement func_200304_c()
	{
		JsonObject json = new JsonObject();
		json.addProperty("tag", tagName);
		return json;
	}

	public static class Serializer implements IIngredientSerializer<IngredientTag>
	{
		public static final Serializer INSTANCE = new Serializer();

		@Override
		public IngredientTag parse(PacketBuffer buffer)
		{
			// Reads the single string that write() puts on the buffer, so both must stay in step.
			return new IngredientTag(buffer.func_218666_n());
		}

		@Override
		public IngredientTag parse(JsonObject json)
		{
			return new IngredientTag(JSONUtils.func_151200_h(json, "tag"));
		}

		@Override
		public void write(PacketBuffer buffer, IngredientTag ingredient)
		{
			buffer.func_180714_a(ingredient.tagName);
		}
	}
}
