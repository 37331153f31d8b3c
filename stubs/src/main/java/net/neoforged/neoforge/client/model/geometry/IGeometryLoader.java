/*
 * Stand-in for the NeoForge client interface IGeometryLoader: reads the custom geometry of a model
 * file whose "loader" names it. It holds only the members the mod overrides.
 */
package net.neoforged.neoforge.client.model.geometry;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

public interface IGeometryLoader<T extends IUnbakedGeometry<T>>
{
	T read(JsonObject jsonObject, JsonDeserializationContext deserializationContext) throws JsonParseException;
}
