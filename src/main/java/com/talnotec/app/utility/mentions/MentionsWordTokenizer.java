/*
 * Adds nothing to spyglass's WordTokenizer: how words and mentions are split is set entirely by
 * the WordTokenizerConfig passed in.
 */
package com.talnotec.app.utility.mentions;

import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig;

/**
 * Finds the "@name" being typed in a comment so users can be suggested for it.
 */
public class MentionsWordTokenizer extends WordTokenizer {

    public MentionsWordTokenizer(WordTokenizerConfig tokenizerConfig) {
        super(tokenizerConfig);
    }
}
