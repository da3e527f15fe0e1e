package fm.wawa.music.beam;

/**
 * An error a web-service task publishes as its progress; only its type is used.
 */
public class WSError {
}
