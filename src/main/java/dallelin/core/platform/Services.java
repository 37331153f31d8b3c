package dallelin.core.platform;

import java.util.ServiceLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Finds the loader's implementation of each platform interface through ServiceLoader, as named in
 * META-INF/services.
 */
public class Services
{
	private static final Logger LOGGER = LoggerFactory.getLogger("dallelin.core");

	public static final ICoreCommonHelper COMMON = load(ICoreCommonHelper.class, LOGGER);
	public static final ICoreNetworkHelper NETWORK = load(ICoreNetworkHelper.class, LOGGER);

	/**
	 * @throws IllegalStateException when no implementation is registered
	 */
	public static <T> T load(Class<T> clazz, Logger logger)
	{
		final T loadedService = ServiceLoader.load(clazz, clazz.getClassLoader()).findFirst().orElseThrow(() -> new IllegalStateException("Failed to load service for " + clazz.getName()));
		logger.debug("Loaded {} for service {}", loadedService, clazz);
		return loadedService;
	}
}
