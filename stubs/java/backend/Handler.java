// Stand-in for the app's backend: one endpoint's handler.
package backend;

/**
 * Answers one endpoint. The returned value becomes the envelope's data: a JsonElement is sent as is, a {@link Reply}
 * also sets count/real_count/next_url, null becomes {}, anything else is serialized with {@link Backend#GSON}.
 * Throw {@link ApiError} to answer an error envelope.
 */
@FunctionalInterface
public interface Handler {
    Object handle(Request req);
}
