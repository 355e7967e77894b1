package cat.gencat.justicia.org.model.ext;

/**
 * <p>El perfil d'aplicació tal com el retorna obtenirInformacioPerfilUsuari.</p>
 */
public class OrgtbperfilsAplicacio extends cat.gencat.justicia.org.model.OrgtbperfilsAplicacio {
}
