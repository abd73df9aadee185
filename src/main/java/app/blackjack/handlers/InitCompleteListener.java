package app.blackjack.handlers;

/**
 * Registered with the ads SDK when it starts. The game needs nothing from that start.
 */
public final class InitCompleteListener {
}
