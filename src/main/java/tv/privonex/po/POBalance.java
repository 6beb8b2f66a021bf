package tv.privonex.po;

/**
 * 余额 (pay host). No field of it is read.
 */
public class POBalance {

}
