/*
 * Empty interface: it declares no methods, so implementing it adds no obligations.
 */
package zhu.dream.lwjnfc;

public interface ActivityBasePlugin {
}
