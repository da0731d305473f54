package QuaraTor;

/**
 * An object that tokens are made for; its hash code seeds each token.
 */
public interface TokenOwner {
}
