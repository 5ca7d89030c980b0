package app.render;

/**
 * 广告提供商
 */
public interface AdProvider {

}
