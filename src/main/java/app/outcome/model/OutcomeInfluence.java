/*
 * Pairs an influence id string with an Influence object; the constructor sets both public fields
 * and the getters read them back.
 */
package app.outcome.model;

import app.influence.model.Influence;

public class OutcomeInfluence {

    public String influenceId;
    public Influence influence;

    public OutcomeInfluence(String influenceId, Influence influence) {
        this.influenceId = influenceId;
        this.influence = influence;
    }

    public Influence getInfluence() {
        return influence;
    }

    public String getInfluenceId() {
        return influenceId;
    }
}
