package app.influence.model;

/**
 * An influence, named by OutcomeInfluence.
 */
public class Influence {
}
