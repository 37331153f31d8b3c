/*
 * Stand-in for the Minecraft host class GsonHelper: typed reads of JSON members. It holds only the
 * members the mod calls.
 */
package net.minecraft.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper
{
	/**
	 * @throws JsonSyntaxException when the member is missing or is no JSON object
	 */
	public static JsonObject getAsJsonObject(JsonObject json, String memberName)
	{
		if (json.has(memberName) && json.get(memberName).isJsonObject()) return json.getAsJsonObject(memberName);
		throw new JsonSyntaxException("Missing " + memberName + ", expected to find a JsonObject");
	}
}
