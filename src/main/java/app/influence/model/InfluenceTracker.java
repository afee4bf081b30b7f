package app.influence.model;

/**
 * Tracks influences; OutcomeStore filters outcomes by these.
 */
public class InfluenceTracker {
}
